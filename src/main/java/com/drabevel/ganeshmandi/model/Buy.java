/*
 * Holds one buy entry as a mutable bean: goods details, price and quantities, buyer identity,
 * location with its translations, notification titles, and the CatalogueItem it refers to. Every
 * member is a private field with a plain getter and setter, except the two server-stamped dates,
 * which are also public. No method computes, validates or links values, so callers keep related
 * fields consistent. Getter/setter pairs and the implicit no-argument constructor let
 * reflection-based mappers such as Firestore's build and read instances. Serializable lets a whole
 * Buy, including its CatalogueItem, go through Java serialization.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.firestore.ServerTimestamp;

@Keep
public class Buy extends Trade implements Serializable {

    /**
     * goodsCd, goodsName, goodsPhotoUrl and goodsDesc share names with fields of catalogueItem but
     * are separate copies; setting one side never updates the other.
     */
    private String goodsCd;
    private String goodsName;
    private String localeGoodsName;
    private String goodsId;
    private String goodsPhotoUrl;
    private String goodsDesc;
    /**
     * bidUnitI and bidUnit are set independently, and nothing ties the int to the String; the same
     * holds for quantityUnitI and quantityUnit below.
     */
    private int bidUnitI;
    private String bidUnit;
    /**
     * Nothing in this class compares bidQuantity with minLotSize, so any quantity is stored as
     * given.
     */
    private double minLotSize;
    private double bidPrice;
    private int quantityUnitI;
    private String quantityUnit;
    /**
     * bidQuantity, tradedQuantity and pendingQuantity are three independent fields;
     * pendingQuantity is never derived here, so a caller that changes tradedQuantity must set
     * pendingQuantity itself if the two should agree.
     */
    private double bidQuantity;
    private double tradedQuantity;
    private double pendingQuantity;
    /**
     * status and validity are plain ints with no range check; any value passed to their setters is
     * kept.
     */
    private int status;
    /**
     * lat/lng and buyLocLat/buyLocLng are two separate coordinate pairs, each read and written on
     * its own.
     */
    private double lat;
    private double lng;
    private int validity;
    /**
     * When a Buy is written with this field null, Firestore replaces it with the server's time; a
     * non-null Date set through setTimestamp is written unchanged.
     */
    @ServerTimestamp
    public Date timestamp;
    /**
     * Same server stamping as timestamp, so a Buy first saved with this still null gets a server
     * time here too, whether or not anything has traded.
     */
    @ServerTimestamp
    public Date lastTradeTimestamp;
    private String buyerId;
    private String businessName;
    /**
     * Starts as an empty HashMap so getBuyNearestLocs returns non-null until a setter passes null.
     */
    private Map<String, Double> buyNearestLocs = new HashMap<>();
    private String buyState;
    private String localeBuyLocation;
    private String buyStateCd;
    private String buyDistrict;
    private String buyDistrictCd;
    private String buyPostalCd;
    private String buyArea;
    private String buyGeohash;
    private String buyLocation;
    private double buyLocLat;
    private double buyLocLng;
    /**
     * Unlike the maps, this list has no initializer and stays null until
     * setBuyNearbyLocationsPostalCd is called or a mapped value fills it.
     */
    private ArrayList<String> buyNearbyLocationsPostalCd;
    private String buyerPhotoUrl;
    private String buyerName;
    private String buyerMobile;
    /**
     * Seven notification title strings, one per named event, stored as given with no formatting or
     * defaults.
     */
    private String notificationTitleBuyPlaced;
    private String notificationTitleBuyModified;
    private String notificationTitleBuyCancelled;
    private String notificationTitleBuyDeal;
    private String notificationTitleBuyPartiallyTraded;
    private String notificationTitleBuyFullyTraded;
    private String notificationTitleBuyExpired;
    /**
     * CatalogueItem is Serializable, so holding it does not stop a Buy from being serialized.
     */
    private CatalogueItem catalogueItem;
    /**
     * A map of maps of strings starting empty; it is a different instance from catalogueItem's own
     * catalogueItemMapTranslated unless a caller sets both to the same map.
     */
    private Map<String, Map<String, String>> catalogueItemMapTranslated = new HashMap<>();
    private Map<String, Map<String, String>> locMapTranslated = new HashMap<>();

    public double getBidPrice() {
        return bidPrice;
    }

    public double getBidQuantity() {
        return bidQuantity;
    }

    public String getBidUnit() {
        return bidUnit;
    }

    public int getBidUnitI() {
        return bidUnitI;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBuyArea() {
        return buyArea;
    }

    public String getBuyDistrict() {
        return buyDistrict;
    }

    public String getBuyDistrictCd() {
        return buyDistrictCd;
    }

    public String getBuyGeohash() {
        return buyGeohash;
    }

    public double getBuyLocLat() {
        return buyLocLat;
    }

    public double getBuyLocLng() {
        return buyLocLng;
    }

    public String getBuyLocation() {
        return buyLocation;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this Buy.
     */
    public ArrayList<String> getBuyNearbyLocationsPostalCd() {
        return buyNearbyLocationsPostalCd;
    }

    /**
     * Hands out the live map, not a copy; putting entries into the result changes this Buy
     * directly.
     */
    public Map<String, Double> getBuyNearestLocs() {
        return buyNearestLocs;
    }

    public String getBuyPostalCd() {
        return buyPostalCd;
    }

    public String getBuyState() {
        return buyState;
    }

    public String getBuyStateCd() {
        return buyStateCd;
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

    public CatalogueItem getCatalogueItem() {
        return catalogueItem;
    }

    public Map<String, Map<String, String>> getCatalogueItemMapTranslated() {
        return catalogueItemMapTranslated;
    }

    public String getGoodsCd() {
        return goodsCd;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPhotoUrl() {
        return goodsPhotoUrl;
    }

     public Date getLastTradeTimestamp() {
        return lastTradeTimestamp;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public Map<String, Map<String, String>> getLocMapTranslated() {
        return locMapTranslated;
    }

    public String getLocaleBuyLocation() {
        return localeBuyLocation;
    }

    public String getLocaleGoodsName() {
        return localeGoodsName;
    }

    public double getMinLotSize() {
        return minLotSize;
    }

    public String getNotificationTitleBuyCancelled() {
        return notificationTitleBuyCancelled;
    }

    public String getNotificationTitleBuyDeal() {
        return notificationTitleBuyDeal;
    }

    public String getNotificationTitleBuyExpired() {
        return notificationTitleBuyExpired;
    }

    public String getNotificationTitleBuyFullyTraded() {
        return notificationTitleBuyFullyTraded;
    }

    public String getNotificationTitleBuyModified() {
        return notificationTitleBuyModified;
    }

    public String getNotificationTitleBuyPartiallyTraded() {
        return notificationTitleBuyPartiallyTraded;
    }

    public String getNotificationTitleBuyPlaced() {
        return notificationTitleBuyPlaced;
    }

    public double getPendingQuantity() {
        return pendingQuantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public int getQuantityUnitI() {
        return quantityUnitI;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns null until the field is set by hand or filled from a stored document.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    public double getTradedQuantity() {
        return tradedQuantity;
    }

    public int getValidity() {
        return validity;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setBidQuantity(double bidQuantity) {
        this.bidQuantity = bidQuantity;
    }

    public void setBidUnit(String bidUnit) {
        this.bidUnit = bidUnit;
    }

    public void setBidUnitI(int bidUnitI) {
        this.bidUnitI = bidUnitI;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBuyArea(String buyArea) {
        this.buyArea = buyArea;
    }

    public void setBuyDistrict(String buyDistrict) {
        this.buyDistrict = buyDistrict;
    }

    public void setBuyDistrictCd(String buyDistrictCd) {
        this.buyDistrictCd = buyDistrictCd;
    }

    public void setBuyGeohash(String buyGeohash) {
        this.buyGeohash = buyGeohash;
    }

    public void setBuyLocLat(double buyLocLat) {
        this.buyLocLat = buyLocLat;
    }

    public void setBuyLocLng(double buyLocLng) {
        this.buyLocLng = buyLocLng;
    }

    public void setBuyLocation(String buyLocation) {
        this.buyLocation = buyLocation;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show through this Buy.
     */
    public void setBuyNearbyLocationsPostalCd(ArrayList<String> buyNearbyLocationsPostalCd) {
        this.buyNearbyLocationsPostalCd = buyNearbyLocationsPostalCd;
    }

    /**
     * Stores the given map as is; passing null drops the empty default, and a Map type that is not
     * Serializable makes Java serialization of this Buy fail.
     */
    public void setBuyNearestLocs(Map<String, Double> buyNearestLocs) {
        this.buyNearestLocs = buyNearestLocs;
    }

    public void setBuyPostalCd(String buyPostalCd) {
        this.buyPostalCd = buyPostalCd;
    }

    public void setBuyState(String buyState) {
        this.buyState = buyState;
    }

    public void setBuyStateCd(String buyStateCd) {
        this.buyStateCd = buyStateCd;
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

    public void setCatalogueItem(CatalogueItem catalogueItem) {
        this.catalogueItem = catalogueItem;
    }

    /**
     * Replaces the translated map reference wholesale, with no merge into the existing entries.
     */
    public void setCatalogueItemMapTranslated(Map<String, Map<String, String>> catalogueItemMapTranslated) {
        this.catalogueItemMapTranslated = catalogueItemMapTranslated;
    }

    public void setGoodsCd(String goodsCd) {
        this.goodsCd = goodsCd;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPhotoUrl(String goodsPhotoUrl) {
        this.goodsPhotoUrl = goodsPhotoUrl;
    }

     /**
      * Same rule as setTimestamp: only a null value gets the server time on write.
      */
     public void setLastTradeTimestamp(Date lastTradeTimestamp) {
        this.lastTradeTimestamp = lastTradeTimestamp;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocMapTranslated(Map<String, Map<String, String>> locMapTranslated) {
        this.locMapTranslated = locMapTranslated;
    }

    public void setLocaleBuyLocation(String localeBuyLocation) {
        this.localeBuyLocation = localeBuyLocation;
    }

    public void setLocaleGoodsName(String localeGoodsName) {
        this.localeGoodsName = localeGoodsName;
    }

    public void setMinLotSize(double minLotSize) {
        this.minLotSize = minLotSize;
    }

    public void setNotificationTitleBuyCancelled(String notificationTitleBuyCancelled) {
        this.notificationTitleBuyCancelled = notificationTitleBuyCancelled;
    }

    public void setNotificationTitleBuyDeal(String notificationTitleBuyDeal) {
        this.notificationTitleBuyDeal = notificationTitleBuyDeal;
    }

    public void setNotificationTitleBuyExpired(String notificationTitleBuyExpired) {
        this.notificationTitleBuyExpired = notificationTitleBuyExpired;
    }

    public void setNotificationTitleBuyFullyTraded(String notificationTitleBuyFullyTraded) {
        this.notificationTitleBuyFullyTraded = notificationTitleBuyFullyTraded;
    }

    public void setNotificationTitleBuyModified(String notificationTitleBuyModified) {
        this.notificationTitleBuyModified = notificationTitleBuyModified;
    }

    public void setNotificationTitleBuyPartiallyTraded(String notificationTitleBuyPartiallyTraded) {
        this.notificationTitleBuyPartiallyTraded = notificationTitleBuyPartiallyTraded;
    }

    public void setNotificationTitleBuyPlaced(String notificationTitleBuyPlaced) {
        this.notificationTitleBuyPlaced = notificationTitleBuyPlaced;
    }

    public void setPendingQuantity(double pendingQuantity) {
        this.pendingQuantity = pendingQuantity;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public void setQuantityUnitI(int quantityUnitI) {
        this.quantityUnitI = quantityUnitI;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A non-null Date set here is written to Firestore as is, overriding the server stamping;
     * leave it null to let the server fill it.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTradedQuantity(double tradedQuantity) {
        this.tradedQuantity = tradedQuantity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

}
