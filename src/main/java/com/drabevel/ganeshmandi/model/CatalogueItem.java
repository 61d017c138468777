/*
 * Holds one catalogue entry as a mutable bean: goods fields, units, a commodity type, an enable
 * flag, a tradePostalCds list, a default string map, a translated map of maps and a server-stamped
 * update time. It is Serializable, which lets a Buy that embeds it be serialized too. Getters
 * return the stored collections themselves, and two setters take the concrete ArrayList or HashMap
 * types while their getters return the List or Map interfaces.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.firestore.ServerTimestamp;

@Keep
public class CatalogueItem implements Serializable {

    private String goodsCd;
    private String goodsName;
    private String quantityUnit;
    private String bidUnit;
    /**
     * No initializer, so getTradePostalCds returns null until set.
     */
    private ArrayList<String> tradePostalCds;
    private int commodityType;
    private String goodsPhotoUrl;
    private String goodsDesc;
    /**
     * Exposed as isEnable/setEnable, which bean-style mappers read as the property enable.
     */
    private boolean enable;
    /**
     * Both maps start empty so their getters are non-null until a setter passes null.
     */
    private Map<String, String> catalogueItemMapDefault = new HashMap<>();
    private Map<String, Map<String, String>> catalogueItemMapTranslated = new HashMap<>();

    /**
     * Null on write is replaced by the server's time; setting a Date by hand keeps that value
     * instead.
     */
    @ServerTimestamp
    public Date lastUpdateTimestamp;

    public String getBidUnit() {
        return bidUnit;
    }

    public Map<String, String> getCatalogueItemMapDefault() {
        return catalogueItemMapDefault;
    }

    public Map<String, Map<String, String>> getCatalogueItemMapTranslated() {
        return catalogueItemMapTranslated;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public String getGoodsCd() {
        return goodsCd;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsName() {
        return goodsName;
    }


    public String getGoodsPhotoUrl() {
        return goodsPhotoUrl;
    }

    public Date getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    /**
     * Returns the stored ArrayList typed as List; it is the same object, so caller edits show
     * here.
     */
    public List<String> getTradePostalCds() {
        return tradePostalCds;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setBidUnit(String bidUnit) {
        this.bidUnit = bidUnit;
    }

    /**
     * Accepts only a HashMap, though the field and getter are typed Map, so a caller holding some
     * other Map must copy it into a HashMap first.
     */
    public void setCatalogueItemMapDefault(HashMap<String, String> catalogueItemMapDefault) {
        this.catalogueItemMapDefault = catalogueItemMapDefault;
    }

    public void setCatalogueItemMapTranslated(Map<String, Map<String, String>> catalogueItemMapTranslated) {
        this.catalogueItemMapTranslated = catalogueItemMapTranslated;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setGoodsCd(String goodsCd) {
        this.goodsCd = goodsCd;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPhotoUrl(String goodsPhotoUrl) {
        this.goodsPhotoUrl = goodsPhotoUrl;
    }

    public void setLastUpdateTimestamp(Date lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public void setTradePostalCds(ArrayList<String> tradePostalCds) {
        this.tradePostalCds = tradePostalCds;
    }

}
