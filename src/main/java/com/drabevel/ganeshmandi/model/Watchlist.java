/*
 * Keeps one goods entry as a Serializable bean that @Keep preserves through code shrinking: its
 * id, name, photo, place names, postal code, geohash and coordinates. Each accessor passes its
 * field through unchanged. Nothing checks that goodsGeohash agrees with goodsLocLat and
 * goodsLocLng, or that the place names match the postal code.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * All fields are Strings or doubles, so Java serialization needs no other class to be
 * Serializable.
 */
@Keep
public class Watchlist implements Serializable {
    /**
     * The String fields start null and stay null until set.
     */
    private String goodsId;
    private String goodsName;
    private String goodsGeohash;
    private String goodsLocation;
    private String goodsDistrict;
    private String goodsPostalCd;
    private String goodsState;
    private String goodsPhotoUrl;
    /**
     * The coordinates default to 0.0, so an entry whose location was never set reads as 0,0, and
     * nothing here tells that apart from a real position at 0,0.
     */
    private double goodsLocLat;
    private double goodsLocLng;

    public String getGoodsDistrict() {
        return goodsDistrict;
    }

    public String getGoodsGeohash() {
        return goodsGeohash;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public double getGoodsLocLat() {
        return goodsLocLat;
    }

    public double getGoodsLocLng() {
        return goodsLocLng;
    }

    public String getGoodsLocation() {
        return goodsLocation;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPhotoUrl() {
        return goodsPhotoUrl;
    }

    public String getGoodsPostalCd() {
        return goodsPostalCd;
    }

    public String getGoodsState() {
        return goodsState;
    }

    public void setGoodsDistrict(String goodsDistrict) {
        this.goodsDistrict = goodsDistrict;
    }

    public void setGoodsGeohash(String goodsGeohash) {
        this.goodsGeohash = goodsGeohash;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Stores any double, with no check that it lies between -90 and 90.
     */
    public void setGoodsLocLat(double goodsLocLat) {
        this.goodsLocLat = goodsLocLat;
    }

    /**
     * Stores any double, with no check that it lies between -180 and 180.
     */
    public void setGoodsLocLng(double goodsLocLng) {
        this.goodsLocLng = goodsLocLng;
    }

    public void setGoodsLocation(String goodsLocation) {
        this.goodsLocation = goodsLocation;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPhotoUrl(String goodsPhotoUrl) {
        this.goodsPhotoUrl = goodsPhotoUrl;
    }

    public void setGoodsPostalCd(String goodsPostalCd) {
        this.goodsPostalCd = goodsPostalCd;
    }

    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }
}
