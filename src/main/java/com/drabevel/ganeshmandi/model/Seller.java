/*
 * Stores a seller's identity and contact details as a Firestore-mapped bean that @Keep preserves
 * through code shrinking. Each getter and setter passes its field through unchanged. timestamp
 * gets the server's time when an instance is written while it is null.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.util.Date;

import com.google.firebase.firestore.ServerTimestamp;

/**
 * Unlike Sell, TrendingBid and Watchlist, Seller does not implement Serializable, so Java
 * serialization rejects it.
 */
@Keep
public class Seller {

    /**
     * A value set through setTimestamp is written as given; only a null is replaced by server
     * time.
     */
    @ServerTimestamp
    public Date timestamp;

    private String sellerId;
    private String sellerName;
    private String sellerPhotoUrl;
    private String sellerMobile;
    private String businessManId;
    private String businessName;

    public String getBusinessManId() {
        return businessManId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerPhotoUrl() {
        return sellerPhotoUrl;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setBusinessManId(String businessManId) {
        this.businessManId = businessManId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerMobile(String sellerMobile) {
        this.sellerMobile = sellerMobile;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setSellerPhotoUrl(String sellerPhotoUrl) {
        this.sellerPhotoUrl = sellerPhotoUrl;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
