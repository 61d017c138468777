/*
 * Flat Firestore document model for a bid made against a post, carrying poster-side fields,
 * bidder-side fields, goods details, translated lookup maps and notification title strings side by
 * side in one object. Every private field is reached through a plain getter and setter pair that
 * only reads or assigns, with no validation, copying or derived values, so Firestore's reflection
 * mapper can read and fill it by property name. The two public Date fields are mapped directly as
 * well, and the server fills them on write when they are left null. Defaults follow Java: numbers
 * start at zero, strings and the other Date at null, and the three translation maps at empty
 * HashMaps.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.firestore.ServerTimestamp;

/**
 * A bid on a post, holding the fields of both the poster and the bidder.
 */
@Keep
public class PostBid implements Serializable {

    /**
     * Bidder fields are independent plain values: nothing in this class keeps a unit string in
     * step with its index field, so each is stored exactly as given.
     */
    private String bidderArea;
    /**
     * Price, quantity and minimum lot size are doubles that default to 0.0, so a document lacking
     * these keys reads back as zero, which cannot be told apart from an explicit zero.
     */
    private double bidderBidPrice;
    private double bidderBidQuantity;
    private String bidderBidQuantityUnit;
    private String bidderBidUnit;
    private int bidderBidUnitI; // Index of the selected bid unit
    private String bidderBusinessName;
    private String bidderDistrict;
    private String bidderDistrictCd;
    private String bidderGeohash;
    private String bidderId;
    private String bidderLocation;
    private double bidderMinLotSize;
    private String bidderMobile;
    private String bidderName;
    private String bidderPhotoUrl;
    private String bidderPostalCd;
    private int bidderQuantityUnitI; // Index of the selected bid quantity unit
    private String bidderState;
    private String bidderStateCd;
    /**
     * Initialised empty so a freshly built bid returns a non-null map, but the setter, or a read
     * of a document holding null under this key, can still leave it null.
     */
    private Map<String, Map<String, String>> catalogueItemMapTranslated = new HashMap<>();
    private String goodsCd; // GoodsCd of the goods for which bid was posted
    private String goodsDesc;
    private String goodsId;
    private String goodsName;
    private String goodsPhotoUrl;
    @ServerTimestamp
    public Date lastUpdateTimestamp;
    /**
     * These coordinates default to 0.0, and 0.0, 0.0 is a real position, so an absent value looks
     * the same as that point.
     */
    private double lat;
    private double lng;
    private String localeGoodsName;
    private String localeLocation;

    // Notification titles
    private String notificationTitleCancelled;
    private String notificationTitleExpired;
    private String notificationTitleModified;
    private String notificationTitlePlaced;
    /**
     * A bare int that nothing in this class interprets; a missing key reads as 0.
     */
    private int postType;
    private String posterArea;
    private Date posterBidCreationTimestamp;
    private String posterBidQuantityUnit;
    private String posterBidUnit;
    /**
     * No unit or range is enforced here, and it defaults to 0.
     */
    private int posterBidValidity;
    private String posterBusinessName;
    private String posterDistrict;
    private String posterDistrictCd;
    private String posterGeohash;
    private String posterId;
    private String posterLocation;
    private double posterMinLotSize;
    private String posterMobile;
    private String posterName;
    private double posterOfferPrice;
    private double posterOfferedQuantity;
    private String posterPhotoUrl;
    private String posterPostalCd;
    private String posterState;
    private String posterStateCd;
    /**
     * The poster and bidder location maps follow the same rule as the catalogue map: empty by
     * default, then stored and returned by reference.
     */
    private Map<String, Map<String, String>> posterLocMapTranslated = new HashMap<>();
    private Map<String, Map<String, String>> bidderLocMapTranslated = new HashMap<>();
    /**
     * Stamped by the server only when null at save time, so once filled it does not advance on
     * later saves of the same object unless cleared.
     */
    @ServerTimestamp
    public Date timestamp;

    public String getBidderArea() {
        return bidderArea;
    }

    public double getBidderBidPrice() {
        return bidderBidPrice;
    }

    public double getBidderBidQuantity() {
        return bidderBidQuantity;
    }

    public String getBidderBidQuantityUnit() {
        return bidderBidQuantityUnit;
    }

    public String getBidderBidUnit() {
        return bidderBidUnit;
    }

    /**
     * Returns whatever index was last set or read; nothing here bounds-checks it.
     */
    public int getBidderBidUnitI() {
        return bidderBidUnitI;
    }

    public String getBidderBusinessName() {
        return bidderBusinessName;
    }

    public String getBidderDistrict() {
        return bidderDistrict;
    }

    public String getBidderDistrictCd() {
        return bidderDistrictCd;
    }

    public String getBidderGeohash() {
        return bidderGeohash;
    }

    public String getBidderId() {
        return bidderId;
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter this object and whatever
     * it writes next.
     */
    public Map<String, Map<String, String>> getBidderLocMapTranslated() {
        return bidderLocMapTranslated;
    }

    public String getBidderLocation() {
        return bidderLocation;
    }

    public double getBidderMinLotSize() {
        return bidderMinLotSize;
    }

    public String getBidderMobile() {
        return bidderMobile;
    }

    public String getBidderName() {
        return bidderName;
    }

    public String getBidderPhotoUrl() {
        return bidderPhotoUrl;
    }

    public String getBidderPostalCd() {
        return bidderPostalCd;
    }

    public int getBidderQuantityUnitI() {
        return bidderQuantityUnitI;
    }

    public String getBidderState() {
        return bidderState;
    }

    public String getBidderStateCd() {
        return bidderStateCd;
    }

    /**
     * Mutating the returned map edits this bid's stored catalogue translations directly.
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

    /**
     * Holds only what was last read or set locally; a server time assigned during a save is not
     * written back into this in-memory object.
     */
    public Date getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLocaleGoodsName() {
        return localeGoodsName;
    }

    public String getLocaleLocation() {
        return localeLocation;
    }

    public String getNotificationTitleCancelled() {
        return notificationTitleCancelled;
    }

    public String getNotificationTitleExpired() {
        return notificationTitleExpired;
    }

    public String getNotificationTitleModified() {
        return notificationTitleModified;
    }

    public String getNotificationTitlePlaced() {
        return notificationTitlePlaced;
    }

    public int getPostType() {
        return postType;
    }

    public String getPosterArea() {
        return posterArea;
    }

    public Date getPosterBidCreationTimestamp() {
        return posterBidCreationTimestamp;
    }

    public String getPosterBidQuantityUnit() {
        return posterBidQuantityUnit;
    }

    public String getPosterBidUnit() {
        return posterBidUnit;
    }

    public int getPosterBidValidity() {
        return posterBidValidity;
    }

    public String getPosterBusinessName() {
        return posterBusinessName;
    }

    public String getPosterDistrict() {
        return posterDistrict;
    }

    public String getPosterDistrictCd() {
        return posterDistrictCd;
    }

    public String getPosterGeohash() {
        return posterGeohash;
    }

    public String getPosterId() {
        return posterId;
    }

    /**
     * Same live-reference behaviour as the other translated-map getters.
     */
    public Map<String, Map<String, String>> getPosterLocMapTranslated() {
        return posterLocMapTranslated;
    }

    public String getPosterLocation() {
        return posterLocation;
    }

    public double getPosterMinLotSize() {
        return posterMinLotSize;
    }

    public String getPosterMobile() {
        return posterMobile;
    }

    public String getPosterName() {
        return posterName;
    }

    public double getPosterOfferPrice() {
        return posterOfferPrice;
    }

    public double getPosterOfferedQuantity() {
        return posterOfferedQuantity;
    }

    public String getPosterPhotoUrl() {
        return posterPhotoUrl;
    }

    public String getPosterPostalCd() {
        return posterPostalCd;
    }

    public String getPosterState() {
        return posterState;
    }

    public String getPosterStateCd() {
        return posterStateCd;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Setters assign without checks, trimming or copying, and Firestore calls them by name when
     * filling an object from a document, so each must keep a single parameter of its getter's
     * type.
     */
    public void setBidderArea(String bidderArea) {
        this.bidderArea = bidderArea;
    }

    public void setBidderBidPrice(double bidderBidPrice) {
        this.bidderBidPrice = bidderBidPrice;
    }

    public void setBidderBidQuantity(double bidderBidQuantity) {
        this.bidderBidQuantity = bidderBidQuantity;
    }

    public void setBidderBidQuantityUnit(String bidderBidQuantityUnit) {
        this.bidderBidQuantityUnit = bidderBidQuantityUnit;
    }

    public void setBidderBidUnit(String bidderBidUnit) {
        this.bidderBidUnit = bidderBidUnit;
    }

    public void setBidderBidUnitI(int bidderBidUnitI) {
        this.bidderBidUnitI = bidderBidUnitI;
    }

    public void setBidderBusinessName(String bidderBusinessName) {
        this.bidderBusinessName = bidderBusinessName;
    }

    public void setBidderDistrict(String bidderDistrict) {
        this.bidderDistrict = bidderDistrict;
    }

    public void setBidderDistrictCd(String bidderDistrictCd) {
        this.bidderDistrictCd = bidderDistrictCd;
    }

    public void setBidderGeohash(String bidderGeohash) {
        this.bidderGeohash = bidderGeohash;
    }

    public void setBidderId(String bidderId) {
        this.bidderId = bidderId;
    }

    /**
     * Stores the caller's reference, so the caller's later edits show up here; passing null makes
     * the getter return null. Java serialization of this bid also needs the map to be
     * serializable, as HashMap is.
     */
    public void setBidderLocMapTranslated(Map<String, Map<String, String>> bidderLocMapTranslated) {
        this.bidderLocMapTranslated = bidderLocMapTranslated;
    }

    public void setBidderLocation(String bidderLocation) {
        this.bidderLocation = bidderLocation;
    }

    public void setBidderMinLotSize(double bidderMinLotSize) {
        this.bidderMinLotSize = bidderMinLotSize;
    }

    public void setBidderMobile(String bidderMobile) {
        this.bidderMobile = bidderMobile;
    }

    public void setBidderName(String bidderName) {
        this.bidderName = bidderName;
    }

    public void setBidderPhotoUrl(String bidderPhotoUrl) {
        this.bidderPhotoUrl = bidderPhotoUrl;
    }

    public void setBidderPostalCd(String bidderPostalCd) {
        this.bidderPostalCd = bidderPostalCd;
    }

    public void setBidderQuantityUnitI(int bidderQuantityUnitI) {
        this.bidderQuantityUnitI = bidderQuantityUnitI;
    }

    public void setBidderState(String bidderState) {
        this.bidderState = bidderState;
    }

    public void setBidderStateCd(String bidderStateCd) {
        this.bidderStateCd = bidderStateCd;
    }

    /**
     * Replaces the default empty map wholesale rather than merging entries into it.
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
     * Setting null before a save asks the server to stamp a fresh time; setting a Date writes that
     * Date as given.
     */
    public void setLastUpdateTimestamp(Date lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocaleGoodsName(String localeGoodsName) {
        this.localeGoodsName = localeGoodsName;
    }

    public void setLocaleLocation(String localeLocation) {
        this.localeLocation = localeLocation;
    }

    public void setNotificationTitleCancelled(String notificationTitleCancelled) {
        this.notificationTitleCancelled = notificationTitleCancelled;
    }

    public void setNotificationTitleExpired(String notificationTitleExpired) {
        this.notificationTitleExpired = notificationTitleExpired;
    }

    public void setNotificationTitleModified(String notificationTitleModified) {
        this.notificationTitleModified = notificationTitleModified;
    }

    public void setNotificationTitlePlaced(String notificationTitlePlaced) {
        this.notificationTitlePlaced = notificationTitlePlaced;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setPosterArea(String posterArea) {
        this.posterArea = posterArea;
    }

    /**
     * Written as given on save, and no server time is substituted when it is null.
     */
    public void setPosterBidCreationTimestamp(Date posterBidCreationTimestamp) {
        this.posterBidCreationTimestamp = posterBidCreationTimestamp;
    }

    public void setPosterBidQuantityUnit(String posterBidQuantityUnit) {
        this.posterBidQuantityUnit = posterBidQuantityUnit;
    }

    public void setPosterBidUnit(String posterBidUnit) {
        this.posterBidUnit = posterBidUnit;
    }

    /**
     * Any int is accepted, including zero or negatives.
     */
    public void setPosterBidValidity(int posterBidValidity) {
        this.posterBidValidity = posterBidValidity;
    }

    public void setPosterBusinessName(String posterBusinessName) {
        this.posterBusinessName = posterBusinessName;
    }

    public void setPosterDistrict(String posterDistrict) {
        this.posterDistrict = posterDistrict;
    }

    public void setPosterDistrictCd(String posterDistrictCd) {
        this.posterDistrictCd = posterDistrictCd;
    }

    public void setPosterGeohash(String posterGeohash) {
        this.posterGeohash = posterGeohash;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    /**
     * The reference is stored as given, replacing the empty default.
     */
    public void setPosterLocMapTranslated(Map<String, Map<String, String>> posterLocMapTranslated) {
        this.posterLocMapTranslated = posterLocMapTranslated;
    }

    public void setPosterLocation(String posterLocation) {
        this.posterLocation = posterLocation;
    }

    public void setPosterMinLotSize(double posterMinLotSize) {
        this.posterMinLotSize = posterMinLotSize;
    }

    public void setPosterMobile(String posterMobile) {
        this.posterMobile = posterMobile;
    }

    public void setPosterName(String posterName) {
        this.posterName = posterName;
    }

    /**
     * Nothing here checks the price or quantity against posterMinLotSize or against the bidder's
     * figures.
     */
    public void setPosterOfferPrice(double posterOfferPrice) {
        this.posterOfferPrice = posterOfferPrice;
    }

    public void setPosterOfferedQuantity(double posterOfferedQuantity) {
        this.posterOfferedQuantity = posterOfferedQuantity;
    }

    public void setPosterPhotoUrl(String posterPhotoUrl) {
        this.posterPhotoUrl = posterPhotoUrl;
    }

    public void setPosterPostalCd(String posterPostalCd) {
        this.posterPostalCd = posterPostalCd;
    }

    public void setPosterState(String posterState) {
        this.posterState = posterState;
    }

    public void setPosterStateCd(String posterStateCd) {
        this.posterStateCd = posterStateCd;
    }

    /**
     * Same rule as setLastUpdateTimestamp: null lets the server fill this on the next write.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
