/*
 * Builds Navigation-component directions that lead from the trade screen to three destinations: a
 * new-trade form, a deals list and a goods-images view. Each nested class keeps its arguments in a
 * map keyed by argument name, copies them into a Bundle in getArguments, reports a fixed action id
 * from the generated R.id resources, and bases equals, hashCode and toString on those stored
 * values plus the action id. The two static factories build the new-trade and deals directions.
 * The goods-images direction is built only through its public constructor. A caller passes the
 * resulting NavDirections to the navigation controller, which reads getActionId and getArguments.
 */
package com.drabevel.ganeshmandi.trade;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.Sell;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factory methods and the nested direction classes, with no state of its own.
 */
public final class TradeFragmentDirections {
    /**
     * Forwards every argument to the constructor unchanged, so a null catalogueItemId,
     * catalogueItem or location fails there with IllegalArgumentException. The two ids and the Buy
     * and Sell objects may be null.
     */
    @NonNull
    public static ActionTradeFragmentToNewTradeFragment actionTradeFragmentToNewTradeFragment(
            @NonNull String catalogueItemId, @NonNull String catalogueItem,
            @NonNull String location, int tradeType, String buyId, Buy buy, String sellId, Sell sell) {
        return new ActionTradeFragmentToNewTradeFragment(catalogueItemId, catalogueItem, location, tradeType, buyId,
                buy, sellId, sell);
    }

    /**
     * Takes only orderType and tradeId. The constructor sets traderId and traderName to null, and
     * this class offers no setter to change them.
     */
    @NonNull
    public static ActionTradeFragmentToDealsFragment actionTradeFragmentToDealsFragment(int orderType, String tradeId) {
        return new ActionTradeFragmentToDealsFragment(orderType, tradeId);
    }

    /**
     * Direction to the deals list, carrying an int orderType and three nullable strings.
     */
    public static final class ActionTradeFragmentToDealsFragment implements NavDirections {
        /**
         * Raw map from argument name to value, holding an Integer for orderType and Strings
         * otherwise. It is public and mutable, and getArguments and equals test key presence, so
         * removing a key drops it from the bundle. getOrderType needs the orderType key to stay
         * present because it unboxes the value.
         */
        public final HashMap arguments = new HashMap();

        /**
         * All four keys are put here, with traderId and traderName mapped to null, so they are
         * present and reach the bundle as null strings rather than being absent.
         */
        public ActionTradeFragmentToDealsFragment(int orderType, String tradeId) {
            this.arguments.put("orderType", orderType);
            this.arguments.put("tradeId", tradeId);
            this.arguments.put("traderId", null);
            this.arguments.put("traderName", null);
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Copies only the keys present in the map. orderType is unboxed into putInt, and the
            // strings go through putString even when their value is null.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("orderType")) {
                result.putInt("orderType", (Integer) this.arguments.get("orderType"));
            }

            if (this.arguments.containsKey("tradeId")) {
                result.putString("tradeId", (String) this.arguments.get("tradeId"));
            }

            if (this.arguments.containsKey("traderId")) {
                result.putString("traderId", (String) this.arguments.get("traderId"));
            }

            if (this.arguments.containsKey("traderName")) {
                result.putString("traderName", (String) this.arguments.get("traderName"));
            }

            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_tradeFragment_to_dealsFragment;
        }

        /**
         * Unboxes the stored Integer, so it throws NullPointerException if the orderType entry was
         * removed or replaced with null.
         */
        public int getOrderType() {
            return (Integer) this.arguments.get("orderType");
        }

        @Nullable
        public String getTradeId() {
            return (String) this.arguments.get("tradeId");
        }

        @Nullable
        public String getTraderId() {
            return (String) this.arguments.get("traderId");
        }

        @Nullable
        public String getTraderName() {
            return (String) this.arguments.get("traderName");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionTradeFragmentToDealsFragment that = (ActionTradeFragmentToDealsFragment) object;
                // Presence is checked before value because the getters return null both for a
                // missing key and for a key mapped to null, and this check tells the two apart.
                if (this.arguments.containsKey("orderType") != that.arguments.containsKey("orderType")) {
                    return false;
                } else if (this.getOrderType() != that.getOrderType()) {
                    return false;
                } else if (this.arguments.containsKey("tradeId") != that.arguments.containsKey("tradeId")) {
                    return false;
                } else if (this.getTradeId() != null) {
                    if (!this.getTradeId().equals(that.getTradeId())) {
                        return false;
                    }
                } else if (that.getTradeId() != null) {
                    return false;
                }

                if (this.arguments.containsKey("traderId") != that.arguments.containsKey("traderId")) {
                    return false;
                } else if (this.getTraderId() != null) {
                    if (!this.getTraderId().equals(that.getTraderId())) {
                        return false;
                    }
                } else if (that.getTraderId() != null) {
                    return false;
                }

                // The last argument's comparison result becomes the method's result directly
                // instead of falling through.
                if (this.arguments.containsKey("traderName") != that.arguments.containsKey("traderName")) {
                    return false;
                } else {
                    if (this.getTraderName() != null) {
                        return this.getTraderName().equals(that.getTraderName());
                    } else {
                        return that.getTraderName() == null;
                    }
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + this.getOrderType();
            result = 31 * result + (this.getTradeId() != null ? this.getTradeId().hashCode() : 0);
            result = 31 * result + (this.getTraderId() != null ? this.getTraderId().hashCode() : 0);
            result = 31 * result + (this.getTraderName() != null ? this.getTraderName().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTradeFragmentToDealsFragment(actionId=" + this.getActionId()
                    + "){orderType=" + this.getOrderType()
                    + ", tradeId=" + this.getTradeId()
                    + ", traderId=" + this.getTraderId()
                    + ", traderName=" + this.getTraderName() + "}";
        }
    }

    /**
     * Direction to the goods-images view, carrying two nullable ids and nullable Buy and Sell
     * objects. The outer class has no factory for it.
     */
    public static final class ActionTradeFragmentToGoodsActualImagesFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * Stores all four values without null checks. Note the parameter order buyId, sellId, buy,
         * sell, which differs from the new-trade factory.
         */
        public ActionTradeFragmentToGoodsActualImagesFragment(String buyId, String sellId, Buy buy, Sell sell) {
            this.arguments.put("buyId", buyId);
            this.arguments.put("sellId", sellId);
            this.arguments.put("buy", buy);
            this.arguments.put("sell", sell);
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Serialisation problems with Buy or Sell surface here, when the bundle is built, and
            // not when the direction is constructed.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("buyId")) {
                result.putString("buyId", (String) this.arguments.get("buyId"));
            }

            if (this.arguments.containsKey("sellId")) {
                result.putString("sellId", (String) this.arguments.get("sellId"));
            }

            if (this.arguments.containsKey("buy")) {
                Buy buy = (Buy) this.arguments.get("buy");
                // The test is on the declared Buy class, not the runtime object. A null buy takes
                // this branch whatever Buy implements, because casting null to Parcelable always
                // succeeds, so the key is stored with a null value.
                if (Parcelable.class.isAssignableFrom(Buy.class) || buy == null) {
                    result.putParcelable("buy", (Parcelable) Parcelable.class.cast(buy));
                } else {
                    // Reached only for a non-null buy whose class is not Parcelable. It must then
                    // be Serializable, or bundle building fails with
                    // UnsupportedOperationException.
                    if (!Serializable.class.isAssignableFrom(Buy.class)) {
                        throw new UnsupportedOperationException(Buy.class.getName() + " must implement Parcelable or Serializable or must" +
                                " be an Enum.");
                    }

                    result.putSerializable("buy", (Serializable) Serializable.class.cast(buy));
                }
            }

            if (this.arguments.containsKey("sell")) {
                Sell sell = (Sell) this.arguments.get("sell");
                // Same rule as for buy: Parcelable or null goes to putParcelable, otherwise Sell
                // must be Serializable.
                if (Parcelable.class.isAssignableFrom(Sell.class) || sell == null) {
                    result.putParcelable("sell", (Parcelable) Parcelable.class.cast(sell));
                } else {
                    if (!Serializable.class.isAssignableFrom(Sell.class)) {
                        throw new UnsupportedOperationException(Sell.class.getName() + " must implement Parcelable or Serializable or must" +
                                " be an Enum.");
                    }

                    result.putSerializable("sell", (Serializable) Serializable.class.cast(sell));
                }
            }

            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_tradeFragment_to_goodsActualImagesFragment;
        }

        @Nullable
        public String getBuyId() {
            return (String) this.arguments.get("buyId");
        }

        @Nullable
        public String getSellId() {
            return (String) this.arguments.get("sellId");
        }

        @Nullable
        public Buy getBuy() {
            return (Buy) this.arguments.get("buy");
        }

        @Nullable
        public Sell getSell() {
            return (Sell) this.arguments.get("sell");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionTradeFragmentToGoodsActualImagesFragment that = (ActionTradeFragmentToGoodsActualImagesFragment) object;
                if (this.arguments.containsKey("buyId") != that.arguments.containsKey("buyId")) {
                    return false;
                } else if (this.getBuyId() != null) {
                    if (!this.getBuyId().equals(that.getBuyId())) {
                        return false;
                    }
                } else if (that.getBuyId() != null) {
                    return false;
                }

                if (this.arguments.containsKey("sellId") != that.arguments.containsKey("sellId")) {
                    return false;
                } else if (this.getSellId() != null) {
                    if (!this.getSellId().equals(that.getSellId())) {
                        return false;
                    }
                } else if (that.getSellId() != null) {
                    return false;
                }

                if (this.arguments.containsKey("buy") != that.arguments.containsKey("buy")) {
                    return false;
                } else if (this.getBuy() != null) {
                    if (!this.getBuy().equals(that.getBuy())) {
                        return false;
                    }
                } else if (that.getBuy() != null) {
                    return false;
                }

                if (this.arguments.containsKey("sell") != that.arguments.containsKey("sell")) {
                    return false;
                } else {
                    if (this.getSell() != null) {
                        return this.getSell().equals(that.getSell());
                    } else {
                        return that.getSell() == null;
                    }
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getBuyId() != null ? this.getBuyId().hashCode() : 0);
            result = 31 * result + (this.getSellId() != null ? this.getSellId().hashCode() : 0);
            result = 31 * result + (this.getBuy() != null ? this.getBuy().hashCode() : 0);
            result = 31 * result + (this.getSell() != null ? this.getSell().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTradeFragmentToGoodsActualImagesFragment(actionId=" + this.getActionId()
                    + "){buyId=" + this.getBuyId()
                    + ", sellId=" + this.getSellId()
                    + ", buy=" + this.getBuy()
                    + ", sell=" + this.getSell() + "}";
        }
    }

    /**
     * Direction to the new-trade form. Three strings are required, tradeType is an int, and the
     * buy and sell ids and objects are optional.
     */
    public static final class ActionTradeFragmentToNewTradeFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * Checks the required strings in the order catalogueItemId, catalogueItem, location,
         * storing each one before checking the next. The first null throws. For example,
         * catalogueItemId "a" with catalogueItem null throws before location is looked at, and the
         * partly filled object is never returned.
         */
        public ActionTradeFragmentToNewTradeFragment(@NonNull String catalogueItemId, @NonNull String catalogueItem,
                                                     @NonNull String location, int tradeType, String buyId, Buy buy, String sellId, Sell sell) {
            if (catalogueItemId == null) {
                throw new IllegalArgumentException("Argument \"catalogueItemId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("catalogueItemId", catalogueItemId);
                if (catalogueItem == null) {
                    throw new IllegalArgumentException("Argument \"catalogueItem\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("catalogueItem", catalogueItem);
                    if (location == null) {
                        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
                    } else {
                        this.arguments.put("location", location);
                        // The optional values are stored even when null, so their keys are always
                        // present after a successful construction.
                        this.arguments.put("tradeType", tradeType);
                        this.arguments.put("buyId", buyId);
                        this.arguments.put("buy", buy);
                        this.arguments.put("sellId", sellId);
                        this.arguments.put("sell", sell);
                    }
                }
            }
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Strings and the int tradeType are copied directly. Buy and Sell follow the same
            // Parcelable-or-Serializable choice as the goods-images direction, so an unsupported
            // class fails here.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("catalogueItemId")) {
                result.putString("catalogueItemId", (String) this.arguments.get("catalogueItemId"));
            }

            if (this.arguments.containsKey("catalogueItem")) {
                result.putString("catalogueItem", (String) this.arguments.get("catalogueItem"));
            }

            if (this.arguments.containsKey("location")) {
                result.putString("location", (String) this.arguments.get("location"));
            }

            if (this.arguments.containsKey("tradeType")) {
                result.putInt("tradeType", (Integer) this.arguments.get("tradeType"));
            }

            if (this.arguments.containsKey("buyId")) {
                result.putString("buyId", (String) this.arguments.get("buyId"));
            }

            if (this.arguments.containsKey("buy")) {
                Buy buy = (Buy) this.arguments.get("buy");
                // A null buy is stored through putParcelable whatever Buy implements, since the
                // null cast cannot fail.
                if (Parcelable.class.isAssignableFrom(Buy.class) || buy == null) {
                    result.putParcelable("buy", (Parcelable) Parcelable.class.cast(buy));
                } else {
                    if (!Serializable.class.isAssignableFrom(Buy.class)) {
                        throw new UnsupportedOperationException(Buy.class.getName() + " must implement Parcelable or Serializable or must" +
                                " be an Enum.");
                    }

                    result.putSerializable("buy", (Serializable) Serializable.class.cast(buy));
                }
            }

            if (this.arguments.containsKey("sellId")) {
                result.putString("sellId", (String) this.arguments.get("sellId"));
            }

            if (this.arguments.containsKey("sell")) {
                Sell sell = (Sell) this.arguments.get("sell");
                // Same branch choice for sell: Parcelable class or null value goes to
                // putParcelable, otherwise Serializable is required.
                if (Parcelable.class.isAssignableFrom(Sell.class) || sell == null) {
                    result.putParcelable("sell", (Parcelable) Parcelable.class.cast(sell));
                } else {
                    if (!Serializable.class.isAssignableFrom(Sell.class)) {
                        throw new UnsupportedOperationException(Sell.class.getName() + " must implement Parcelable or Serializable or must" +
                                " be an Enum.");
                    }

                    result.putSerializable("sell", (Serializable) Serializable.class.cast(sell));
                }
            }

            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_tradeFragment_to_newTradeFragment;
        }

        /**
         * Marked non-null because the constructor rejects null, but it returns null if the entry
         * is later removed from the public map.
         */
        @NonNull
        public String getCatalogueItemId() {
            return (String) this.arguments.get("catalogueItemId");
        }

        @NonNull
        public String getCatalogueItem() {
            return (String) this.arguments.get("catalogueItem");
        }

        @NonNull
        public String getLocation() {
            return (String) this.arguments.get("location");
        }

        /**
         * Unboxes the stored Integer, so the tradeType entry must stay in the map and be non-null.
         */
        public int getTradeType() {
            return (Integer) this.arguments.get("tradeType");
        }

        @Nullable
        public String getBuyId() {
            return (String) this.arguments.get("buyId");
        }

        @Nullable
        public Buy getBuy() {
            return (Buy) this.arguments.get("buy");
        }

        @Nullable
        public String getSellId() {
            return (String) this.arguments.get("sellId");
        }

        @Nullable
        public Sell getSell() {
            return (Sell) this.arguments.get("sell");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionTradeFragmentToNewTradeFragment that = (ActionTradeFragmentToNewTradeFragment) object;
                if (this.arguments.containsKey("catalogueItemId") != that.arguments.containsKey("catalogueItemId")) {
                    return false;
                } else if (this.getCatalogueItemId() != null) {
                    if (!this.getCatalogueItemId().equals(that.getCatalogueItemId())) {
                        return false;
                    }
                } else if (that.getCatalogueItemId() != null) {
                    return false;
                }

                if (this.arguments.containsKey("catalogueItem") != that.arguments.containsKey("catalogueItem")) {
                    return false;
                } else if (this.getCatalogueItem() != null) {
                    if (!this.getCatalogueItem().equals(that.getCatalogueItem())) {
                        return false;
                    }
                } else if (that.getCatalogueItem() != null) {
                    return false;
                }

                if (this.arguments.containsKey("location") != that.arguments.containsKey("location")) {
                    return false;
                } else if (this.getLocation() != null) {
                    if (!this.getLocation().equals(that.getLocation())) {
                        return false;
                    }
                } else if (that.getLocation() != null) {
                    return false;
                }

                // tradeType is compared as an int, and the buyId presence check is chained in the
                // same if-else so the value comparisons continue in order.
                if (this.arguments.containsKey("tradeType") != that.arguments.containsKey("tradeType")) {
                    return false;
                } else if (this.getTradeType() != that.getTradeType()) {
                    return false;
                } else if (this.arguments.containsKey("buyId") != that.arguments.containsKey("buyId")) {
                    return false;
                } else if (this.getBuyId() != null) {
                    if (!this.getBuyId().equals(that.getBuyId())) {
                        return false;
                    }
                } else if (that.getBuyId() != null) {
                    return false;
                }

                if (this.arguments.containsKey("buy") != that.arguments.containsKey("buy")) {
                    return false;
                } else if (this.getBuy() != null) {
                    if (!this.getBuy().equals(that.getBuy())) {
                        return false;
                    }
                } else if (that.getBuy() != null) {
                    return false;
                }

                if (this.arguments.containsKey("sellId") != that.arguments.containsKey("sellId")) {
                    return false;
                } else if (this.getSellId() != null) {
                    if (!this.getSellId().equals(that.getSellId())) {
                        return false;
                    }
                } else if (that.getSellId() != null) {
                    return false;
                }

                if (this.arguments.containsKey("sell") != that.arguments.containsKey("sell")) {
                    return false;
                } else {
                    if (this.getSell() != null) {
                        return this.getSell().equals(that.getSell());
                    } else {
                        return that.getSell() == null;
                    }
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getCatalogueItemId() != null ? this.getCatalogueItemId().hashCode() : 0);
            result = 31 * result + (this.getCatalogueItem() != null ? this.getCatalogueItem().hashCode() : 0);
            result = 31 * result + (this.getLocation() != null ? this.getLocation().hashCode() : 0);
            result = 31 * result + this.getTradeType();
            result = 31 * result + (this.getBuyId() != null ? this.getBuyId().hashCode() : 0);
            result = 31 * result + (this.getBuy() != null ? this.getBuy().hashCode() : 0);
            result = 31 * result + (this.getSellId() != null ? this.getSellId().hashCode() : 0);
            result = 31 * result + (this.getSell() != null ? this.getSell().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTradeFragmentToNewTradeFragment(actionId=" + this.getActionId()
                    + "){catalogueItemId=" + this.getCatalogueItemId()
                    + ", catalogueItem=" + this.getCatalogueItem()
                    + ", location=" + this.getLocation()
                    + ", tradeType=" + this.getTradeType()
                    + ", buyId=" + this.getBuyId()
                    + ", buy=" + this.getBuy()
                    + ", sellId=" + this.getSellId()
                    + ", sell=" + this.getSell() + "}";
        }
    }
}
