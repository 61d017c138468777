/*
 * Pairs an int type with an int sequence for one dashboard entry, and names the type values as
 * constants.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

@Keep
public class GaneshMarketDashboard {
    /**
     * Values run 0 through 7 with TRADECATEGORY at -1; setType accepts any int, so nothing limits
     * type to these.
     */
    public static final int MAP = 0;
    public static final int BUYBIDS = 1;
    public static final int SELLBIDS = 2;
    public static final int TRADETRENDS = 3;
    public static final int BUYDEALS = 4;
    public static final int SELLDEALS = 5;
    public static final int WATCHLIST = 6;
    public static final int NEARBUY = 7;
    public static final int TRADECATEGORY = -1;

    private int type;
    private int sequence;

    public int getSequence() {
        return sequence;
    }

    public int getType() {
        return type;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setType(int type) {
        this.type = type;
    }
}
