/*
 * Holds a catalogue reference, a goods code, a catalogue id, a postal code and a uid as a
 * Firestore-mapped bean that is also Serializable. Each accessor passes its field through
 * unchanged.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import com.google.firebase.firestore.ServerTimestamp;

@Keep
public class TrendingBid implements Serializable {

    /**
     * Gets the server's time on a write while it is null, so setting it to null before saving
     * stamps it with the time of that write.
     */
    @ServerTimestamp
    public Date lastViewedTimeStamp;

    /**
     * Java serialization of a TrendingBid also writes this reference, which needs CatalogueItem to
     * be Serializable whenever it is non-null.
     */
    private CatalogueItem catalogueItem;

    private String goodsCd;
    /**
     * Firestore takes the document key from getCataloqueId/setCataloqueId, so the stored key is
     * exactly cataloqueId, and renaming the accessors would stop existing documents from mapping
     * onto this field.
     */
    private String cataloqueId;
    private String postalCd;
    private String uid;

    public CatalogueItem getCatalogueItem() {
        return catalogueItem;
    }

    public String getCataloqueId() {
        return cataloqueId;
    }

    public String getGoodsCd() {
        return goodsCd;
    }

    public Date getLastViewedTimeStamp() {
        return lastViewedTimeStamp;
    }

    public String getPostalCd() {
        return postalCd;
    }

    public String getUid() {
        return uid;
    }

    public void setCatalogueItem(CatalogueItem catalogueItem) {
        this.catalogueItem = catalogueItem;
    }

    public void setCataloqueId(String cataloqueId) {
        this.cataloqueId = cataloqueId;
    }

    public void setGoodsCd(String goodsCd) {
        this.goodsCd = goodsCd;
    }

    public void setLastViewedTimeStamp(Date lastViewedTimeStamp) {
        this.lastViewedTimeStamp = lastViewedTimeStamp;
    }

    public void setPostalCd(String postalCd) {
        this.postalCd = postalCd;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
