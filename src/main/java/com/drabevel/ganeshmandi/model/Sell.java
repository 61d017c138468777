/*
 * Holds one sell offer as a plain bean that Firestore's class mapper reads and writes through its
 * public fields and matching getter/setter pairs, and that Java serialization can carry between
 * components. Every accessor only stores or returns a field, with no checks and no derived values,
 * so quantities, coordinates, geohash, unit codes and status agree only if callers set them
 * together. The two @ServerTimestamp dates get the server's time when the object is written while
 * they are null. Sell inherits nothing from Trade but static constants, so Trade adds no state to
 * persist or serialize.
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
public class Sell extends Trade implements Serializable {

    /**
     * Firestore writes the server's commit time here when this field is null at write time, and
     * stores a non-null value as given. The public field and
     * getLastTradeTimestamp/setLastTradeTimestamp map to one and the same document key.
     */
    @ServerTimestamp
    public Date lastTradeTimestamp;

    /**
     * Follows the same fill rule as lastTradeTimestamp; on a new object both stay null until a
     * write or a setter gives them a value.
     */
    @ServerTimestamp
    public Date timestamp;

    /**
     * Trade defines MINBIDVALUE (10000) and MAXBIDVALUE (10000000), but neither this field nor
     * setAskPrice checks against them, so any double, including 0 or a negative, is stored.
     */
    private double askPrice;

    /**
     * lat/lng and sellLocLat/sellLocLng are two separate coordinate pairs; nothing here copies one
     * into the other or derives sellGeohash from either.
     */
    private double lat;
    private double lng;
    private double minLotSize;
    /**
     * offeredQuantity, tradedQuantity and pendingQuantity each have their own setter and none is
     * recomputed from the others, so any balance between them holds only if callers keep it.
     */
    private double offeredQuantity;
    private double tradedQuantity;
    private double pendingQuantity;
    private double sellLocLat;
    private double sellLocLng;

    /**
     * Each unit is held twice, as a String (bidUnit, quantityUnit) and as an int, and the fields
     * of each pair are independent. Trade lists QUANTITY_UNIT_TON 51, QUANTITY_UNIT_QUINTAL 52 and
     * QUANTITY_UNIT_KG 53, but nothing here limits quantityUnitI to them.
     */
    private int bidUnitI;
    private int quantityUnitI;

    private int validity;
    /**
     * status is not checked against Trade's codes (OPEN 1, CANCELLED 12, EXPIRED 13, EXECUTED 21,
     * PARTIALEXECUTED 22). A document with no status key reads back as 0, which matches none of
     * them; validity likewise defaults to 0.
     */
    private int status;

    /**
     * Serializing a Sell also serializes this reference, so when it is non-null CatalogueItem must
     * be Serializable or writeObject throws NotSerializableException.
     */
    private CatalogueItem catalogueItem;

    private String goodsCd;
    private String quantityUnit;
    private String goodsDesc;

    /**
     * These locale strings sit beside goodsName and sellLocation, and nothing here keeps them in
     * step with those fields or with the translation maps below.
     */
    private String localeGoodsName;
    private String localeSellLocation;

    private String sellerId;
    private String sellerName;
    private String businessName;
    private String goodsName;
    private String goodsId;
    private String bidUnit;
    private String sellLocation; // sell offer location
    private String sellPostalCd;
    private String sellDistrict;
    private String sellDistrictCd;
    private String sellState;
    private String sellStateCd;
    private String sellArea;
    private String sellerPhotoUrl;
    private String sellerMobile;
    private String goodsPhotoUrl;

    private String notificationTitleSellPlaced;
    private String notificationTitleSellPartiallyTraded;
    private String notificationTitleSellFullyTraded;
    private String notificationTitleSellExpired;
    private String notificationTitleSellDeal;
    private String notificationTitleSellCancelled;
    private String notificationTitleSellModified;

    private String sellGeohash;

    /**
     * Unlike the maps below, this list starts null, so readers must expect null until a setter or
     * a loaded document supplies it.
     */
    private ArrayList<String> sellNearbyLocationsPostalCd;
    /**
     * The three maps start empty, so their getters return non-null on a new object. A document
     * that lacks the key leaves them as they are, but a setter or a document holding an explicit
     * null replaces them with null.
     */
    private Map<String, Map<String, String>> catalogueItemMapTranslated = new HashMap<>();
    private Map<String, Map<String, String>> locMapTranslated = new HashMap<>();
    private Map<String, Double> sellNearestLocs = new HashMap<>();

    public double getAskPrice() {
        return askPrice;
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

    public CatalogueItem getCatalogueItem() {
        return catalogueItem;
    }

    /**
     * Returns the live map, not a copy, so a caller that adds entries changes this Sell and what
     * it writes next.
     */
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

    public String getLocaleGoodsName() {
        return localeGoodsName;
    }

    public String getLocaleSellLocation() {
        return localeSellLocation;
    }

    public double getMinLotSize() {
        return minLotSize;
    }

    public String getNotificationTitleSellCancelled() {
        return notificationTitleSellCancelled;
    }

    public String getNotificationTitleSellDeal() {
        return notificationTitleSellDeal;
    }

    public String getNotificationTitleSellExpired() {
        return notificationTitleSellExpired;
    }

    public String getNotificationTitleSellFullyTraded() {
        return notificationTitleSellFullyTraded;
    }

    public String getNotificationTitleSellModified() {
        return notificationTitleSellModified;
    }

    public String getNotificationTitleSellPartiallyTraded() {
        return notificationTitleSellPartiallyTraded;
    }

    public String getNotificationTitleSellPlaced() {
        return notificationTitleSellPlaced;
    }

    public double getOfferedQuantity() {
        return offeredQuantity;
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

    public String getSellArea() {
        return sellArea;
    }

    public String getSellDistrict() {
        return sellDistrict;
    }

    public String getSellDistrictCd() {
        return sellDistrictCd;
    }

    public String getSellGeohash() {
        return sellGeohash;
    }

    public double getSellLocLat() {
        return sellLocLat;
    }

    public double getSellLocLng() {
        return sellLocLng;
    }

    public String getSellLocation() {
        return sellLocation;
    }

    /**
     * Returns the stored list reference, which is null if nothing was ever set.
     */
    public ArrayList<String> getSellNearbyLocationsPostalCd() {
        return sellNearbyLocationsPostalCd;
    }

    public Map<String, Double> getSellNearestLocs() {
        return sellNearestLocs;
    }

    public String getSellPostalCd() {
        return sellPostalCd;
    }

    public String getSellState() {
        return sellState;
    }

    public String getSellStateCd() {
        return sellStateCd;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerPhotoUrl() {
        return sellerPhotoUrl;
    }

    public int getStatus() {
        return status;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public double getTradedQuantity() {
        return tradedQuantity;
    }

    public int getValidity() {
        return validity;
    }

    public void setAskPrice(double askPrice) {
        this.askPrice = askPrice;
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

    public void setCatalogueItem(CatalogueItem catalogueItem) {
        this.catalogueItem = catalogueItem;
    }

    /**
     * Keeps the caller's map by reference, so later changes to it show through this object;
     * passing null makes the getter return null.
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
     * A non-null date set here is written as given instead of the server time; set null to have
     * Firestore stamp the time of the next write.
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

    public void setLocaleGoodsName(String localeGoodsName) {
        this.localeGoodsName = localeGoodsName;
    }

    public void setLocaleSellLocation(String localeSellLocation) {
        this.localeSellLocation = localeSellLocation;
    }

    public void setMinLotSize(double minLotSize) {
        this.minLotSize = minLotSize;
    }

    public void setNotificationTitleSellCancelled(String notificationTitleSellCancelled) {
        this.notificationTitleSellCancelled = notificationTitleSellCancelled;
    }

    public void setNotificationTitleSellDeal(String notificationTitleSellDeal) {
        this.notificationTitleSellDeal = notificationTitleSellDeal;
    }

    public void setNotificationTitleSellExpired(String notificationTitleSellExpired) {
        this.notificationTitleSellExpired = notificationTitleSellExpired;
    }

    public void setNotificationTitleSellFullyTraded(String notificationTitleSellFullyTraded) {
        this.notificationTitleSellFullyTraded = notificationTitleSellFullyTraded;
    }

    public void setNotificationTitleSellModified(String notificationTitleSellModified) {
        this.notificationTitleSellModified = notificationTitleSellModified;
    }

    public void setNotificationTitleSellPartiallyTraded(String notificationTitleSellPartiallyTraded) {
        this.notificationTitleSellPartiallyTraded = notificationTitleSellPartiallyTraded;
    }

    public void setNotificationTitleSellPlaced(String notificationTitleSellPlaced) {
        this.notificationTitleSellPlaced = notificationTitleSellPlaced;
    }

    public void setOfferedQuantity(double offeredQuantity) {
        this.offeredQuantity = offeredQuantity;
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

    public void setSellArea(String sellArea) {
        this.sellArea = sellArea;
    }

    public void setSellDistrict(String sellDistrict) {
        this.sellDistrict = sellDistrict;
    }

    public void setSellDistrictCd(String sellDistrictCd) {
        this.sellDistrictCd = sellDistrictCd;
    }

    public void setSellGeohash(String sellGeohash) {
        this.sellGeohash = sellGeohash;
    }

    public void setSellLocLat(double sellLocLat) {
        this.sellLocLat = sellLocLat;
    }

    public void setSellLocLng(double sellLocLng) {
        this.sellLocLng = sellLocLng;
    }

    public void setSellLocation(String sellLocation) {
        this.sellLocation = sellLocation;
    }

    public void setSellNearbyLocationsPostalCd(ArrayList<String> sellNearbyLocationsPostalCd) {
        this.sellNearbyLocationsPostalCd = sellNearbyLocationsPostalCd;
    }

    public void setSellNearestLocs(Map<String, Double> sellNearestLocs) {
        this.sellNearestLocs = sellNearestLocs;
    }

    public void setSellPostalCd(String sellPostalCd) {
        this.sellPostalCd = sellPostalCd;
    }

    public void setSellState(String sellState) {
        this.sellState = sellState;
    }

    public void setSellStateCd(String sellStateCd) {
        this.sellStateCd = sellStateCd;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerMobile(String sellerMobile) {
        this.sellerMobile = sellerMobile;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setSellerPhotoUrl(String sellerPhotoUrl) {
        this.sellerPhotoUrl = sellerPhotoUrl;
    }

    /**
     * Stores any int; no move from one status to another, such as OPEN to EXECUTED, is checked
     * here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Leaves offeredQuantity and pendingQuantity unchanged.
     */
    public void setTradedQuantity(double tradedQuantity) {
        this.tradedQuantity = tradedQuantity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }
}
