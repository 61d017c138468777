/*
 * Holds one buyer's profile: id, business and personal names, mobile, photo URL and a
 * businessManId, plus a server-stamped timestamp. The first five field names match the buyer
 * fields of Buy, so values can be copied across one by one; nothing here does that copying.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.util.Date;

import com.google.firebase.firestore.ServerTimestamp;

@Keep
public class Buyer {

    private String buyerId;
    private String businessName;
    private String buyerName;
    private String buyerMobile;
    private String buyerPhotoUrl;
    private String businessManId;

    /**
     * Public and annotated, so Firestore fills in the server time when it is null at write time;
     * setTimestamp with a non-null Date overrides that.
     */
    @ServerTimestamp
    public Date timestamp;

    public String getBusinessManId() {
        return businessManId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerPhotoUrl() {
        return buyerPhotoUrl;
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

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerMobile(String buyerMobile) {
        this.buyerMobile = buyerMobile;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerPhotoUrl(String buyerPhotoUrl) {
        this.buyerPhotoUrl = buyerPhotoUrl;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
