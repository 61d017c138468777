/*
 * Holds static int and double constants and no instance state. Values repeat across groups: BUY
 * and MARKETTYPE_LOCAL are both 2, and OPEN and MARKETTYPE_SPOT are both 1. A bare number
 * therefore means something only together with the field it came from.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

@Keep
public class Trade {
    public final static int BUY = 2;
    public final static int CANCELLED = 12;
    public final static int EXECUTED = 21;
    public final static int EXPIRED = 13;
    public final static int DEFAULT = 4;
    public final static int MARKETTYPE_LOCAL = 2;
    public final static int MARKETTYPE_SPOT = 1;
    public final static double MAXBIDVALUE = 10000000;
    public final static double MINBIDVALUE = 10000;
    public final static int OPEN = 1;
    public final static int PARTIALEXECUTED = 22;
    public final static int QUANTITY_UNIT_KG = 53;
    public final static int QUANTITY_UNIT_QUINTAL = 52;
    public final static int QUANTITY_UNIT_TON = 51;
    public final static int SELL = 3;
    public final static int TRADE_ALL_INDIA = 41;
    public final static int TRADE_NEARBY = 42;
}
