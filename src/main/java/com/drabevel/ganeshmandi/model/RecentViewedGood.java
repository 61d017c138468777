package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import ma.u_2;

@Keep
public class RecentViewedGood implements Serializable {

    private String goodsCd;
    @u_2 public Date lastViewedTimeStamp;
    public String getGoodsCd() {
        return goodsCd;
    }

    public void setGoodsCd(String goodsCd) {
        this.goodsCd = goodsCd;
    }

}
