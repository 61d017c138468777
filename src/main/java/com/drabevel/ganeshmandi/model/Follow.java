/*
 * Pairs a liveRateId with a public timestamp that Firestore sets to server time when null on
 * write; the timestamp has no getter or setter.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.util.Date;

import com.google.firebase.firestore.ServerTimestamp;

@Keep
public class Follow {
    private String liveRateId;
    @ServerTimestamp
    public Date timestamp;

    public String getLiveRateId() {
        return liveRateId;
    }

    public void setLiveRateId(String liveRateId) {
        this.liveRateId = liveRateId;
    }
}
