package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.util.Date;

import ma.DateFormatted;

@Keep
public class Follow {
    private String liveRateId;
    @DateFormatted
    public Date timestamp;

    public String getLiveRateId() {
        return liveRateId;
    }

    public void setLiveRateId(String liveRateId) {
        this.liveRateId = liveRateId;
    }
}
