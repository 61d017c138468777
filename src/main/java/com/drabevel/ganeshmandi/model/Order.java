/*
 * A plain data holder for one trade between a buyer and a seller: the goods, both parties' contact
 * and location details, the offered and traded quantities and prices, and three status codes.
 * Firestore can map documents onto it through the implicit no-argument constructor and the
 * getter/setter pairs. The public timestamp fields are also visible to that mapping. Being
 * Serializable, a whole Order can travel as one object, but it is only as serializable as the Map
 * instances placed into it. No method validates or derives anything, so every rule about which
 * values go together is kept by the callers.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.firestore.ServerTimestamp;

@Keep
public class Order implements Serializable {

   //order status
    public static int PLACED = 11;
    /**
     * The order-wide codes run from 11 to 14. They do not overlap the party-specific codes below,
     * so a stored int matches at most one constant.
     */
    public static int EXPIRED = 12;
    public static int CANCELLED = 13;
    public static int CLOSED = 14;

    /**
     * The seller codes are all even (22, 24, 26) and the buyer codes all odd (21, 23, 25). So
     * accepted, rejected and open come in adjacent pairs, such as 21/22 for accepted. These
     * constants are static but not final, so they are not compile-time constants and cannot serve
     * as switch case labels.
     */
    public static int SELLER_REJECTED = 24;
    public static int SELLER_ACCEPTED = 22;
    public static int SELLER_OPEN = 26;

    public static int BUYER_REJECTED = 23;
    public static int BUYER_ACCEPTED = 21;
    public static int BUYER_OPEN = 25;

    /**
     * Goods descriptors are copied onto the order as plain strings. Nothing here looks them up or
     * checks them against a catalogue entry.
     */
    private String goodsId;
    private String goodsName;
    private String goodsCd;
    private String bidUnit;
    private String quantityUnit;
    private String goodsDesc;
    /**
     * Quantities and prices are primitive doubles. An unset value reads as 0.0, which cannot be
     * told apart from a real zero.
     */
    private double buyOfferQuantity;
    private double sellOfferQuantity;
    private double tradedQuantity;
    /**
     * The traded values are stored independently of the offer values. No method compares or copies
     * between them.
     */
    private double tradedPrice;
    private double sellOfferPrice;
    private double buyOfferPrice;
    /**
     * Buyer and seller coordinates are kept as separate lat/lng pairs. They default to 0.0, 0.0
     * when never set.
     */
    private double buyLocLat;
    private double buyLocLng;
    private double sellLocLat;
    private double sellLocLng;
    /**
     * These are a third coordinate pair, and no code in this class ties them to the buy or sell
     * pair.
     */
    private double lat;
    private double lng;
    private String goodsPhotoUrl;
    /**
     * This is a primitive int, so an order without an assigned id reports 0.
     */
    private int orderId;
    /**
     * The buyer's identity and contact fields mirror the seller block below one for one.
     */
    private String buyerId;
    private String buyerName;
    private String buyerMobile;
    private String buyerPhotoUrl;
    private String buyerBusinessName;
    private String sellerId;
    private String sellerName;
    private String sellerMobile;
    private String sellerPhotoUrl;
    private String sellerBusinessName;
    /**
     * These are two string identifiers kept next to buyerId and sellerId. Nothing in the class
     * relates them to each other.
     */
    private String buyId;
    private String sellId;
    private String buyLocation;
    private String sellLocation;
    /**
     * Geohash strings are stored as given. They are not computed from the coordinate fields here,
     * so they can drift out of step if only one side is updated.
     */
    private String sellGeohash;
    private String buyGeohash;
    private String sellDistrict;
    private String buyDistrict;
    private String sellPostalCd;
    private String buyPostalCd;
    private String sellState;
    private String buyState;

    /**
     * Separate notification titles are kept for the buy side and the sell side of the deal.
     */
    private String notificationTitleBuyDeal;
    private String notificationTitleSellDeal;
    /**
     * subTotal is stored, not derived. For example, setting tradedPrice to 20 and tradedQuantity
     * to 5 leaves subTotal at whatever value was last set, not 100.
     */
    private double subTotal;
    public Date cancelledTimestamp;
    /**
     * Both nested maps start as empty HashMaps, so a freshly built Order returns a non-null map
     * until a setter replaces it.
     */
    private Map<String, Map<String, String>> catalogueItemMapTranslated = new HashMap<>();
    private Map<String, Map<String, String>> locMapTranslated = new HashMap<>();



    /**
     * These three codes use the constants above. Nothing in this class limits them to those values
     * or keeps the three consistent.
     */
    private int status;
    private int sellerStatus;
    private int buyerStatus;

    @ServerTimestamp
    public Date timestamp;
    /**
     * To refresh this value on a later save, the field has to be null before writing. Otherwise
     * the previously loaded date is written back.
     */
    @ServerTimestamp
    public Date lastUpdateTimestamp;

    /**
     * Each getter returns its field directly, with no defaulting or conversion.
     */
    public String getBidUnit() {
        return bidUnit;
    }

    public String getBuyDistrict() {
        return buyDistrict;
    }

    public String getBuyGeohash() {
        return buyGeohash;
    }

    public String getBuyId() {
        return buyId;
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

    public double getBuyOfferPrice() {
        return buyOfferPrice;
    }

    public double getBuyOfferQuantity() {
        return buyOfferQuantity;
    }

    public String getBuyPostalCd() {
        return buyPostalCd;
    }

    public String getBuyState() {
        return buyState;
    }

    public String getBuyerBusinessName() {
        return buyerBusinessName;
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

    public int getBuyerStatus() {
        return buyerStatus;
    }

    /**
     * This returns the same public field that outside code can also assign directly.
     */
    public Date getCancelledTimestamp() {
        return cancelledTimestamp;
    }

    /**
     * The live map is returned, not a copy, so changes made through it alter this order's data
     * directly.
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

    public Date getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * As with the catalogue map, callers get the stored reference and can mutate the order's
     * contents through it.
     */
    public Map<String, Map<String, String>> getLocMapTranslated() {
        return locMapTranslated;
    }

    public String getNotificationTitleBuyDeal() {
        return notificationTitleBuyDeal;
    }

    public String getNotificationTitleSellDeal() {
        return notificationTitleSellDeal;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public String getSellDistrict() {
        return sellDistrict;
    }

    public String getSellGeohash() {
        return sellGeohash;
    }

    public String getSellId() {
        return sellId;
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

    public double getSellOfferPrice() {
        return sellOfferPrice;
    }

    public double getSellOfferQuantity() {
        return sellOfferQuantity;
    }

    public String getSellPostalCd() {
        return sellPostalCd;
    }

    public String getSellState() {
        return sellState;
    }

    public String getSellerBusinessName() {
        return sellerBusinessName;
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

    public int getSellerStatus() {
        return sellerStatus;
    }

    public int getStatus() {
        return status;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public double getTradedPrice() {
        return tradedPrice;
    }

    public double getTradedQuantity() {
        return tradedQuantity;
    }

    /**
     * Each setter assigns its argument as-is, with no null, range or format checks.
     */
    public void setBidUnit(String bidUnit) {
        this.bidUnit = bidUnit;
    }

    public void setBuyDistrict(String buyDistrict) {
        this.buyDistrict = buyDistrict;
    }

    public void setBuyGeohash(String buyGeohash) {
        this.buyGeohash = buyGeohash;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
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

    public void setBuyOfferPrice(double buyOfferPrice) {
        this.buyOfferPrice = buyOfferPrice;
    }

    public void setBuyOfferQuantity(double buyOfferQuantity) {
        this.buyOfferQuantity = buyOfferQuantity;
    }

    public void setBuyPostalCd(String buyPostalCd) {
        this.buyPostalCd = buyPostalCd;
    }

    public void setBuyState(String buyState) {
        this.buyState = buyState;
    }

    public void setBuyerBusinessName(String buyerBusinessName) {
        this.buyerBusinessName = buyerBusinessName;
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

    public void setBuyerStatus(int buyerStatus) {
        this.buyerStatus = buyerStatus;
    }

    /**
     * Setting this has no effect on status. Marking an order cancelled takes a separate setStatus
     * call.
     */
    public void setCancelledTimestamp(Date cancelledTimestamp) {
        this.cancelledTimestamp = cancelledTimestamp;
    }

    /**
     * This replaces the whole map reference. Passing null removes the empty-map default, so later
     * getter calls return null.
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
     * Passing a non-null date here stops Firestore from substituting the server time on the next
     * write.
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

    /**
     * As with the catalogue map, passing null here leaves the getter returning null.
     */
    public void setLocMapTranslated(Map<String, Map<String, String>> locMapTranslated) {
        this.locMapTranslated = locMapTranslated;
    }

    public void setNotificationTitleBuyDeal(String notificationTitleBuyDeal) {
        this.notificationTitleBuyDeal = notificationTitleBuyDeal;
    }

    public void setNotificationTitleSellDeal(String notificationTitleSellDeal) {
        this.notificationTitleSellDeal = notificationTitleSellDeal;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public void setSellDistrict(String sellDistrict) {
        this.sellDistrict = sellDistrict;
    }

    public void setSellGeohash(String sellGeohash) {
        this.sellGeohash = sellGeohash;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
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

    public void setSellOfferPrice(double sellOfferPrice) {
        this.sellOfferPrice = sellOfferPrice;
    }

    public void setSellOfferQuantity(double sellOfferQuantity) {
        this.sellOfferQuantity = sellOfferQuantity;
    }

    public void setSellPostalCd(String sellPostalCd) {
        this.sellPostalCd = sellPostalCd;
    }

    public void setSellState(String sellState) {
        this.sellState = sellState;
    }

    public void setSellerBusinessName(String sellerBusinessName) {
        this.sellerBusinessName = sellerBusinessName;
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

    public void setSellerStatus(int sellerStatus) {
        this.sellerStatus = sellerStatus;
    }

    /**
     * Any int is accepted, including values that match none of the status constants.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The caller must supply an already computed amount, because no other setter updates this one.
     */
    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * Leave this null before the first write if the server's creation time is wanted. A client-set
     * date here is stored as given.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTradedPrice(double tradedPrice) {
        this.tradedPrice = tradedPrice;
    }

    /**
     * Changing the traded quantity does not recompute subTotal, so both must be set together to
     * stay consistent.
     */
    public void setTradedQuantity(double tradedQuantity) {
        this.tradedQuantity = tradedQuantity;
    }
}
