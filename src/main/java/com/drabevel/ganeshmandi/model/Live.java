/*
 * Holds one live market record for a catalogue item at a place: goods details, region codes and
 * coordinates, buyer and seller figures, supply and demand, and trade prices with their change. It
 * is a plain bean with a public no-argument constructor and a getter and setter for each field,
 * which is the shape Firestore's object mapper needs to turn documents into this class and back.
 * No method computes or checks anything, so priceChange and priceChangePercent are stored exactly
 * as supplied and are never derived here from lastTradePrice or liveTradePrice.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.firestore.ServerTimestamp;

@Keep
public class Live {
    private String area;
    private String bidUnit;
    /**
     * Buyer and seller figures are doubles rather than ints. A document that lacks them maps to
     * 0.0, and that value cannot be told apart from a real zero.
     */
    private double buyers;
    private CatalogueItem catalogueItem;
    private String catalogueItemId;
    /**
     * An int left unset reads as 0, so readers cannot tell a missing commodityType from type 0.
     */
    private int commodityType;
    @ServerTimestamp
    private Date        createdTimestamp;
    private double demand;
    private String district;
    private String districtCd;
    /**
     * A primitive boolean, so a document with no enable field maps to false.
     */
    private boolean enable;

    private String geohash;
    private String goodsCd;
    private String goodsDesc;
    private String goodsName;
    private String      goodsPhotoUrl;
    private double        historyTradePrice;
    /**
     * Same server-fill rule as createdTimestamp. Any of the three dates left null when the object
     * is saved is replaced with the server time of that write.
     */
    @ServerTimestamp
    private Date lastDealTimestamp;
    private double        lastTradePrice;
    @ServerTimestamp
    private Date lastTradeTimestamp;
    private double        lat;
    private double liveTradePrice;
    private double        lng;
    private String postalCd;
    private double        priceChange;
    private double        priceChangePercent;
    private String        quantityUnit;
    private double sellers;
    private String stateCd;
    private double        supply;

    /**
     * Both translated maps start as empty HashMaps, so their getters return an empty map rather
     * than null. This holds only until a setter or the mapper stores null.
     */
    private Map<String, Map<String, String>> catalogueItemMapTranslated=new HashMap<>();
    private Map<String, Map<String, String>> locMapTranslated=new HashMap<>();

    /**
     * Firestore's toObject creates the instance through this no-argument constructor and then
     * calls the setters. Removing it, or adding only constructors that take arguments, would make
     * mapping fail.
     */
    public Live() {
    }


    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBidUnit() {
        return bidUnit;
    }

    public void setBidUnit(String bidUnit) {
        this.bidUnit = bidUnit;
    }

    public double getBuyers() {
        return buyers;
    }

    public void setBuyers(double buyers) {
        this.buyers = buyers;
    }

    public CatalogueItem getCatalogueItem() {
        return catalogueItem;
    }

    public void setCatalogueItem(CatalogueItem catalogueItem) {
        this.catalogueItem = catalogueItem;
    }

    public String getCatalogueItemId() {
        return catalogueItemId;
    }

    public void setCatalogueItemId(String catalogueItemId) {
        this.catalogueItemId = catalogueItemId;
    }

    public Map<String, Map<String, String>> getCatalogueItemMapTranslated() {
        return catalogueItemMapTranslated;
    }

    public void setCatalogueItemMapTranslated(Map<String, Map<String, String>> catalogueItemMapTranslated) {
        this.catalogueItemMapTranslated = catalogueItemMapTranslated;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public Date getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(Date createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public double getDemand() {
        return demand;
    }

    public void setDemand(double demand) {
        this.demand = demand;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictCd() {
        return districtCd;
    }

    public void setDistrictCd(String districtCd) {
        this.districtCd = districtCd;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getGeohash() {
        return geohash;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }

    public String getGoodsCd() {
        return goodsCd;
    }

    public void setGoodsCd(String goodsCd) {
        this.goodsCd = goodsCd;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPhotoUrl() {
        return goodsPhotoUrl;
    }

    public void setGoodsPhotoUrl(String goodsPhotoUrl) {
        this.goodsPhotoUrl = goodsPhotoUrl;
    }

    public double getHistoryTradePrice() {
        return historyTradePrice;
    }

    public void setHistoryTradePrice(double historyTradePrice) {
        this.historyTradePrice = historyTradePrice;
    }

    public Date getLastDealTimestamp() {
        return lastDealTimestamp;
    }

    public void setLastDealTimestamp(Date lastDealTimestamp) {
        this.lastDealTimestamp = lastDealTimestamp;
    }

    public double getLastTradePrice() {
        return lastTradePrice;
    }

    public void setLastTradePrice(double lastTradePrice) {
        this.lastTradePrice = lastTradePrice;
    }

    public Date getLastTradeTimestamp() {
        return lastTradeTimestamp;
    }

    public void setLastTradeTimestamp(Date lastTradeTimestamp) {
        this.lastTradeTimestamp = lastTradeTimestamp;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLiveTradePrice() {
        return liveTradePrice;
    }

    public void setLiveTradePrice(double liveTradePrice) {
        this.liveTradePrice = liveTradePrice;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public Map<String, Map<String, String>> getLocMapTranslated() {
        return locMapTranslated;
    }

    public void setLocMapTranslated(Map<String, Map<String, String>> locMapTranslated) {
        this.locMapTranslated = locMapTranslated;
    }

    public String getPostalCd() {
        return postalCd;
    }

    public void setPostalCd(String postalCd) {
        this.postalCd = postalCd;
    }

    public double getPriceChange() {
        return priceChange;
    }

    public void setPriceChange(double priceChange) {
        this.priceChange = priceChange;
    }

    public double getPriceChangePercent() {
        return priceChangePercent;
    }

    public void setPriceChangePercent(double priceChangePercent) {
        this.priceChangePercent = priceChangePercent;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public double getSellers() {
        return sellers;
    }

    /**
     * Writes the same sellers field as setSellers. Under bean naming this setter also declares a
     * sellersCnt property, so a document field called sellersCnt fills sellers as well. No
     * getSellersCnt exists, so that name is never written back.
     */
    public void setSellersCnt(double sellers) {
        this.sellers = sellers;
    }

    /**
     * If a document holds both sellers and sellersCnt, the one the mapper applies last decides the
     * stored value.
     */
    public void setSellers(double sellers) {
        this.sellers = sellers;
    }

    public String getStateCd() {
        return stateCd;
    }

    public void setStateCd(String stateCd) {
        this.stateCd = stateCd;
    }

    public double getSupply() {
        return supply;
    }

    public void setSupply(double supply) {
        this.supply = supply;
    }
}
