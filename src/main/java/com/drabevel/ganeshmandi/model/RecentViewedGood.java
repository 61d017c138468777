/*
 * Firestore record of a good's code and the time it was last viewed.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import com.google.firebase.firestore.ServerTimestamp;

@Keep
public class RecentViewedGood implements Serializable {

    private String goodsCd;
    /**
     * Public field with no accessors, mapped directly and stamped by the server when saved null.
     */
    @ServerTimestamp public Date lastViewedTimeStamp;
    public String getGoodsCd() {
        return goodsCd;
    }

    public void setGoodsCd(String goodsCd) {
        this.goodsCd = goodsCd;
    }

}
