/*
 * Carries three strings for one deal plus shared constants: a minimum lot of 1.0 and distinct int
 * tags BUY and SELL.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

@Keep
public class Deal {

    public static final double TRADEMINLOT = 1.0;
    public static final int BUY = 2;
    public static final int SELL = 3;

    private String traderName;
    /**
     * Kept as a String, unlike Buy's double quantities, so it holds text rather than a value to
     * compute with.
     */
    private String tradeQuantity;
    private String tradeLocation;

    public String getTradeLocation() {
        return tradeLocation;
    }

    public String getTradeQuantity() {
        return tradeQuantity;
    }

    public String getTraderName() {
        return traderName;
    }

    public void setTradeLocation(String tradeLocation) {
        this.tradeLocation = tradeLocation;
    }

    public void setTradeQuantity(String tradeQuantity) {
        this.tradeQuantity = tradeQuantity;
    }

    public void setTraderName(String traderName) {
        this.traderName = traderName;
    }
}
