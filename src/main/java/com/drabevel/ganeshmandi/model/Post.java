/*
 * Carries the data of one post, a sell or buy offer told apart by a type code, as a plain bean
 * that the Firestore object mapper reads and writes through its getters, setters and public
 * fields, and that Java serialization can copy. No method computes or checks anything: each getter
 * returns its field and each setter replaces it, so all rules on ranges, status and counts rest
 * with callers, who can use the static constants here as codes and limits. Both translation maps
 * start as empty HashMaps; every other reference field starts null and every number starts at zero
 * until set.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.firestore.ServerTimestamp;

/**
 * The annotation tells the build's code shrinker to keep this class and its members, which the
 * mapper reaches only by reflection and which could otherwise be stripped as unused.
 */
@Keep
public class Post extends Trade implements Serializable {
    /**
     * Plain limits shared with callers; nothing in this class counts posts or reads these values.
     */
    static public final int MAX_POSTS = 108;
    static public final int MAX_POSTS_INVISIBLE = 3;
    /**
     * Negative, so it cannot clash with the positive type and status codes below.
     */
    static public final int NOPOST = -10;

    /**
     * Values meant for postType; the field itself accepts any int, and its default of zero matches
     * neither code.
     */
    static public final int SELLOFFER = 11;
    static public final int BUYOFFER = 12;

    /**
     * Values meant for status; a fresh post has status zero, which is neither of these.
     */
    public static final int POST_DELETED = 40;
    public static final int POST_EXPIRED = 41;

    /**
     * Public as well as exposed by getPostType and setPostType, so the field and the property pair
     * both reach the same value.
     */
    public int postType;
    /**
     * Set only through setStatus; no check ties it to POST_DELETED or POST_EXPIRED, so any int is
     * stored.
     */
    private int status;

    private String goodsId;
    private String posterId;
    private String goodsName;
    private String goodsCd;
    private String goodsDesc;
    /**
     * Kept apart from goodsName; neither is filled from the other here.
     */
    private String localeGoodsName;

    private double offerPrice;
    /**
     * Each unit comes as an int and a String pair set by separate setters, so nothing here keeps
     * the two in step; a caller changing one must set the other.
     */
    private int bidUnitI;
    private String bidUnit;
    private double offeredQuantity;
    private int quantityUnitI;
    private String quantityUnit;
    private int minLotQuantityUnitI;
    private String minLotQuantityUnit;
    /**
     * Stored as a double with no lower or upper bound, like offeredQuantity and offerPrice.
     */
    private double minLotSize;

    private String location;
    private String postalCd;
    private String area;
    private String district;
    private String districtCd;
    private String state;
    private String stateCd;
    /**
     * Held apart from location and the area, district and state fields; none is derived from the
     * others here.
     */
    private String localeLocation;

    /**
     * Starts as an empty map, so a post that never had it set returns an empty map, not null. The
     * setter stores the caller's map itself and the getter hands back that same object, so changes
     * made through either reference show up in this post.
     */
    private Map<String, Map<String, String>> catalogueItemMapTranslated = new HashMap<>();
    /**
     * Same rule as catalogueItemMapTranslated: empty by default, shared by reference once set, and
     * null if a caller passes null to the setter.
     */
    private Map<String, Map<String, String>> locMapTranslated = new HashMap<>();

    /**
     * Two separate coordinate pairs; both default to 0.0, so an unset pair cannot be told apart
     * from a real point at 0,0.
     */
    private double lat;
    private double lng;
    private double locLat;
    private double locLng;
    /**
     * Stored as given; nothing here computes it from lat and lng or from locLat and locLng, so it
     * only matches them if the caller keeps them in step.
     */
    private String geohash;

    /**
     * When this object is written while the field is null, Firestore fills in the server's time; a
     * non-null value is written as it stands.
     */
    @ServerTimestamp
    public Date timestamp;

    /**
     * Same server rule as timestamp, so to have the server restamp this on an update the caller
     * must set it to null before the write.
     */
    @ServerTimestamp
    public Date lastUpdateTimestamp;

    /**
     * Kept as both an int and a double with no link between them; expiryDate is not computed from
     * either here.
     */
    private int validity;
    private double validityInDays;
    public Date expiryDate;
    /**
     * No ServerTimestamp here, unlike timestamp, so these two are written exactly as set and stay
     * null until a caller fills them.
     */
    public Date expiredTimestamp;
    public Date withdrawnTimestamp;

    private String goodsPhotoUrl;
    private String posterName;
    private String posterMobile;
    private String posterPhotoUrl;
    private int commodityType;

    private boolean directCallAllowed;
    /**
     * Counters replaced wholesale by their setters; nothing here increments them, so two writers
     * that each read, add one and write back can lose a count.
     */
    private int callerCnt;
    private int bidderCnt;
    private String businessName;

    /**
     * Seven fixed slots alongside a separate count; nothing here keeps noOfActualImages equal to
     * the number of filled slots, so readers should check each slot for null.
     */
    private int noOfActualImages;
    private String actualImageUri0;
    private String actualImageUri1;
    private String actualImageUri2;
    private String actualImageUri3;
    private String actualImageUri4;
    private String actualImageUri5;
    private String actualImageUri6;

    /**
     * Not initialised, unlike the two maps, so getPostGoodsImages returns null until a list is
     * set.
     */
    private ArrayList<String> postGoodsImages;


    /**
     * Plain counters like callerCnt, replaced whole by their setters.
     */
    private int likes;
    private int shares;


    /**
     * Details of the latest bid, each set on its own; nothing clears or replaces them as a group,
     * so a new bid must overwrite every field or stale values from the previous bidder remain.
     */
    private String lastBidderId;
    private String lastBidderName;
    private String lastBidderMobile;
    private String lastBidderPhotoUrl;
    private String lastBidderBusinessName;

    private Date lastBidderBidTimestamp;

    /**
     * Numeric bid fields default to 0.0, which reads the same as a real zero bid.
     */
    private double lastBidderMinLotSize;
    private String lastBidderBidUnit;
    private String lastBidderBidQuantityUnit;

    private double lastBidderBidPrice;
    private double lastBidderBidQuantity;

    /**
     * Four text slots, one per kind of change; all stay null until set.
     */
    private String notificationTitlePlaced;
    private String notificationTitleModified;
    private String notificationTitleCancelled;
    private String notificationTitleExpired;



    /**
     * The numbered image getters and setters map one to one onto the seven slots, with no index
     * check because each slot has its own method.
     */
    public String getActualImageUri0() {
        return actualImageUri0;
    }

    public String getActualImageUri1() {
        return actualImageUri1;
    }

    public String getActualImageUri2() {
        return actualImageUri2;
    }

    public String getActualImageUri3() {
        return actualImageUri3;
    }

    public String getActualImageUri4() {
        return actualImageUri4;
    }

    public String getActualImageUri5() {
        return actualImageUri5;
    }

    public String getActualImageUri6() {
        return actualImageUri6;
    }

    public String getArea() {
        return area;
    }

    public String getBidUnit() {
        return bidUnit;
    }

    public int getBidUnitI() {
        return bidUnitI;
    }

    public int getBidderCnt() {
        return bidderCnt;
    }

    public String getBusinessName() {
        return businessName;
    }

    public int getCallerCnt() {
        return callerCnt;
    }

    /**
     * Returns the live map, not a copy, so a caller who edits it edits this post.
     */
    public Map<String, Map<String, String>> getCatalogueItemMapTranslated() {
        return catalogueItemMapTranslated;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCd() {
        return districtCd;
    }

    public Date getExpiredTimestamp() {
        return expiredTimestamp;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }


    public String getGeohash() {
        return geohash;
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

    public double getLastBidderBidPrice() {
        return lastBidderBidPrice;
    }

    public double getLastBidderBidQuantity() {
        return lastBidderBidQuantity;
    }

    public String getLastBidderBidQuantityUnit() {
        return lastBidderBidQuantityUnit;
    }

    public String getLastBidderBidUnit() {
        return lastBidderBidUnit;
    }

    public String getLastBidderBusinessName() {
        return lastBidderBusinessName;
    }

    public Date getLastBidderBidTimestamp() {
        return lastBidderBidTimestamp;
    }

    public String getLastBidderId() {
        return lastBidderId;
    }

    public double getLastBidderMinLotSize() {
        return lastBidderMinLotSize;
    }

    public String getLastBidderMobile() {
        return lastBidderMobile;
    }

    public String getLastBidderName() {
        return lastBidderName;
    }

    public String getLastBidderPhotoUrl() {
        return lastBidderPhotoUrl;
    }

    public Date getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public double getLat() {
        return lat;
    }

    public int getLikes() {
        return likes;
    }

    public double getLng() {
        return lng;
    }

    public double getLocLat() {
        return locLat;
    }

    public double getLocLng() {
        return locLng;
    }

    public Map<String, Map<String, String>> getLocMapTranslated() {
        return locMapTranslated;
    }

    public String getLocaleGoodsName() {
        return localeGoodsName;
    }

    public String getLocaleLocation() {
        return localeLocation;
    }

    public String getLocation() {
        return location;
    }

    public String getMinLotQuantityUnit() {
        return minLotQuantityUnit;
    }

    public int getMinLotQuantityUnitI() {
        return minLotQuantityUnitI;
    }

    public double getMinLotSize() {
        return minLotSize;
    }

    public int getNoOfActualImages() {
        return noOfActualImages;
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

    public double getOfferPrice() {
        return offerPrice;
    }

    public double getOfferedQuantity() {
        return offeredQuantity;
    }

    /**
     * May return null, since the list has no default.
     */
    public ArrayList<String> getPostGoodsImages() {
        return postGoodsImages;
    }

    /**
     * Reads the same public field that callers can also set directly.
     */
    public int getPostType() {
        return postType;
    }

    public String getPostalCd() {
        return postalCd;
    }

    public String getPosterId() {
        return posterId;
    }

    public String getPosterMobile() {
        return posterMobile;
    }

    public String getPosterName() {
        return posterName;
    }

    public String getPosterPhotoUrl() {
        return posterPhotoUrl;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public int getQuantityUnitI() {
        return quantityUnitI;
    }


    public int getShares() {
        return shares;
    }

    public String getState() {
        return state;
    }

    public String getStateCd() {
        return stateCd;
    }

    public int getStatus() {
        return status;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public int getValidity() {
        return validity;
    }

    public double getValidityInDays() {
        return validityInDays;
    }

    public Date getWithdrawnTimestamp() {
        return withdrawnTimestamp;
    }

    public boolean isDirectCallAllowed() {
        return directCallAllowed;
    }

    public void setActualImageUri0(String actualImageUri0) {
        this.actualImageUri0 = actualImageUri0;
    }

    public void setActualImageUri1(String actualImageUri1) {
        this.actualImageUri1 = actualImageUri1;
    }

    public void setActualImageUri2(String actualImageUri2) {
        this.actualImageUri2 = actualImageUri2;
    }

    public void setActualImageUri3(String actualImageUri3) {
        this.actualImageUri3 = actualImageUri3;
    }

    public void setActualImageUri4(String actualImageUri4) {
        this.actualImageUri4 = actualImageUri4;
    }

    public void setActualImageUri5(String actualImageUri5) {
        this.actualImageUri5 = actualImageUri5;
    }

    public void setActualImageUri6(String actualImageUri6) {
        this.actualImageUri6 = actualImageUri6;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBidUnit(String bidUnit) {
        this.bidUnit = bidUnit;
    }

    public void setBidUnitI(int bidUnitI) {
        this.bidUnitI = bidUnitI;
    }

    public void setBidderCnt(int bidderCnt) {
        this.bidderCnt = bidderCnt;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCallerCnt(int callerCnt) {
        this.callerCnt = callerCnt;
    }

    /**
     * Stores the given reference, so a later change to the caller's map changes this post; passing
     * null replaces the empty default with null.
     */
    public void setCatalogueItemMapTranslated(Map<String, Map<String, String>> catalogueItemMapTranslated) {
        this.catalogueItemMapTranslated = catalogueItemMapTranslated;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public void setDirectCallAllowed(boolean directCallAllowed) {
        this.directCallAllowed = directCallAllowed;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictCd(String districtCd) {
        this.districtCd = districtCd;
    }

    public void setExpiredTimestamp(Date expiredTimestamp) {
        this.expiredTimestamp = expiredTimestamp;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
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

    public void setLastBidderBidPrice(double lastBidderBidPrice) {
        this.lastBidderBidPrice = lastBidderBidPrice;
    }

    public void setLastBidderBidQuantity(double lastBidderBidQuantity) {
        this.lastBidderBidQuantity = lastBidderBidQuantity;
    }

    public void setLastBidderBidQuantityUnit(String lastBidderBidQuantityUnit) {
        this.lastBidderBidQuantityUnit = lastBidderBidQuantityUnit;
    }

    public void setLastBidderBidUnit(String lastBidderBidUnit) {
        this.lastBidderBidUnit = lastBidderBidUnit;
    }

    public void setLastBidderBusinessName(String lastBidderBusinessName) {
        this.lastBidderBusinessName = lastBidderBusinessName;
    }

    public void setLastBidderBidTimestamp(Date lastBidderBidTimestamp) {
        this.lastBidderBidTimestamp = lastBidderBidTimestamp;
    }

    public void setLastBidderId(String lastBidderId) {
        this.lastBidderId = lastBidderId;
    }

    public void setLastBidderMinLotSize(double lastBidderMinLotSize) {
        this.lastBidderMinLotSize = lastBidderMinLotSize;
    }

    public void setLastBidderMobile(String lastBidderMobile) {
        this.lastBidderMobile = lastBidderMobile;
    }

    public void setLastBidderName(String lastBidderName) {
        this.lastBidderName = lastBidderName;
    }

    public void setLastBidderPhotoUrl(String lastBidderPhotoUrl) {
        this.lastBidderPhotoUrl = lastBidderPhotoUrl;
    }

    /**
     * Passing null here lets the ServerTimestamp rule stamp the server's time on the next write.
     */
    public void setLastUpdateTimestamp(Date lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocLat(double locLat) {
        this.locLat = locLat;
    }

    public void setLocLng(double locLng) {
        this.locLng = locLng;
    }

    public void setLocMapTranslated(Map<String, Map<String, String>> locMapTranslated) {
        this.locMapTranslated = locMapTranslated;
    }

    public void setLocaleGoodsName(String localeGoodsName) {
        this.localeGoodsName = localeGoodsName;
    }

    public void setLocaleLocation(String localeLocation) {
        this.localeLocation = localeLocation;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMinLotQuantityUnit(String minLotQuantityUnit) {
        this.minLotQuantityUnit = minLotQuantityUnit;
    }

    public void setMinLotQuantityUnitI(int minLotQuantityUnitI) {
        this.minLotQuantityUnitI = minLotQuantityUnitI;
    }

    public void setMinLotSize(double minLotSize) {
        this.minLotSize = minLotSize;
    }

    public void setNoOfActualImages(int noOfActualImages) {
        this.noOfActualImages = noOfActualImages;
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

    public void setOfferPrice(double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setOfferedQuantity(double offeredQuantity) {
        this.offeredQuantity = offeredQuantity;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public void setPostGoodsImages(ArrayList<String> postGoodsImages) {
        this.postGoodsImages = postGoodsImages;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setPostalCd(String postalCd) {
        this.postalCd = postalCd;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public void setPosterMobile(String posterMobile) {
        this.posterMobile = posterMobile;
    }

    public void setPosterName(String posterName) {
        this.posterName = posterName;
    }

    public void setPosterPhotoUrl(String posterPhotoUrl) {
        this.posterPhotoUrl = posterPhotoUrl;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public void setQuantityUnitI(int quantityUnitI) {
        this.quantityUnitI = quantityUnitI;
    }


    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateCd(String stateCd) {
        this.stateCd = stateCd;
    }

    /**
     * Stores any int; callers compare it against POST_DELETED and POST_EXPIRED.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A non-null value here stops the server from stamping its own time on write.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public void setValidityInDays(double validityInDays) {
        this.validityInDays = validityInDays;
    }


    public void setWithdrawnTimestamp(Date withdrawnTimestamp) {
        this.withdrawnTimestamp = withdrawnTimestamp;
    }

    /**
     * More shared limits and scope codes; the scope codes 31 and 32 do not overlap the type or
     * status codes above.
     */
    public static final int MAX_POSTS_PER_FETCH = 9;
    public static final int MAX_OPEN_POSTS = 30;
    public static final int ALL_INDIA = 31;
    public static final int NEARBY = 32;

    /**
     * Bid bounds are doubles, and 1.5E7 is 15,000,000.
     */
    static public final double POST_BID_VALUE_LOWER_CIRCUIT = 5000;
    static public final double POST_BID_VALUE_UPPER_CIRCUIT = 1.5E7;
    /**
     * Int bounds widen to double when compared with double amounts, so 10000 compares as 10000.0.
     */
    static public final int POST_VALUE_LOWER_CIRCUIT = 10000;
    static public final int POST_VALUE_UPPER_CIRCUIT = 10000000;

}
