/*
 * Describes navigation from NorsaTraV2Fragment to the new-trade screen for the AndroidX Navigation
 * component, carrying eight named arguments in one map. The constructor requires the catalogue
 * item id, catalogue item and location, stores the trade type, and puts explicit nulls under
 * buyId, buy, sellId and sell. getArguments turns the map into a Bundle. equals, hashCode and
 * toString all read the same map through the typed getters, so a new key needs matching handling
 * in each of them.
 */
package app.norsatra;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.w0_2;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.Sell;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class NewTradeAction implements NavDirections {
    /**
     * Maps each key to the value the constructor stored. A key whose value is null still counts as
     * present, and both getArguments and equals depend on that.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Arguments are checked in the order catalogueItemId, catalogueItem, location. The first null
     * one raises an IllegalArgumentException naming it, and the partly filled object is never
     * returned.
     */
    public NewTradeAction(String catalogueItemId, String catalogueItem, String location, int tradeType) {
        if (catalogueItemId != null) {
            this.arguments.put("catalogueItemId", catalogueItemId);
            if (catalogueItem != null) {
                this.arguments.put("catalogueItem", catalogueItem);
                if (location != null) {
                    this.arguments.put("location", location);
                    this.arguments.put("tradeType", Integer.valueOf(tradeType));
                    // These four keys are stored as null so that they exist in the map.
                    // getArguments then writes each one into the Bundle as a null entry, and this
                    // class never replaces them.
                    this.arguments.put("buyId", null);
                    this.arguments.put("buy", null);
                    this.arguments.put("sellId", null);
                    this.arguments.put("sell", null);
                    return;
                }
                throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"catalogueItem\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"catalogueItemId\" is marked as non-null but was passed a null value.");
    }

    @Override // navigation.NavDirections
    public int getActionId() {
        // Fixed action id from the generated R class; hashCode and toString also fold it in.
        return R.id.action_norsaTraV2Fragment_to_newTradeFragment;
    }

    @Override // navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("catalogueItemId")) {
            bundle.putString("catalogueItemId", (String) this.arguments.get("catalogueItemId"));
        }
        if (this.arguments.containsKey("catalogueItem")) {
            bundle.putString("catalogueItem", (String) this.arguments.get("catalogueItem"));
        }
        if (this.arguments.containsKey("location")) {
            bundle.putString("location", (String) this.arguments.get("location"));
        }
        if (this.arguments.containsKey("tradeType")) {
            // putInt needs the unboxed value. Unboxing would throw if tradeType held null, but the
            // constructor always stores a real int there.
            bundle.putInt("tradeType", ((Integer) this.arguments.get("tradeType")).intValue());
        }
        if (this.arguments.containsKey("buyId")) {
            bundle.putString("buyId", (String) this.arguments.get("buyId"));
        }
        if (this.arguments.containsKey("buy")) {
            Buy buy = (Buy) this.arguments.get("buy");
            // A null buy always takes the Parcelable branch, and casting null to Parcelable yields
            // null, so the Bundle gets a null entry whatever Buy's type is. A non-null Buy must be
            // Parcelable or Serializable, or an UnsupportedOperationException is thrown.
            if (Parcelable.class.isAssignableFrom(Buy.class) || buy == null) {
                bundle.putParcelable("buy", (Parcelable) Parcelable.class.cast(buy));
            } else if (Serializable.class.isAssignableFrom(Buy.class)) {
                bundle.putSerializable("buy", (Serializable) Serializable.class.cast(buy));
            } else {
                throw new UnsupportedOperationException(androidx.activity.k_2.g(Buy.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("sellId")) {
            bundle.putString("sellId", (String) this.arguments.get("sellId"));
        }
        if (this.arguments.containsKey("sell")) {
            Sell sell = (Sell) this.arguments.get("sell");
            // Same decision as for buy with the condition inverted: only a non-null Sell that is
            // not Parcelable goes on to the Serializable check.
            if (!Parcelable.class.isAssignableFrom(Sell.class) && sell != null) {
                if (Serializable.class.isAssignableFrom(Sell.class)) {
                    bundle.putSerializable("sell", (Serializable) Serializable.class.cast(sell));
                } else {
                    throw new UnsupportedOperationException(androidx.activity.k_2.g(Sell.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("sell", (Parcelable) Parcelable.class.cast(sell));
            }
        }
        return bundle;
    }

    /**
     * Getters cast map values to their declared types and return null for a missing key;
     * getTradeType is the exception.
     */
    public Buy getBuy() {
        return (Buy) this.arguments.get("buy");
    }

    public String getBuyId() {
        return (String) this.arguments.get("buyId");
    }

    public String getCatalogueItem() {
        return (String) this.arguments.get("catalogueItem");
    }

    public String getCatalogueItemId() {
        return (String) this.arguments.get("catalogueItemId");
    }

    public String getLocation() {
        return (String) this.arguments.get("location");
    }

    public Sell getSell() {
        return (Sell) this.arguments.get("sell");
    }

    public String getSellId() {
        return (String) this.arguments.get("sellId");
    }

    public int getTradeType() {
        // Unboxes the stored Integer. The constructor always stores tradeType, so the map holds a
        // value here for any instance it built.
        return ((Integer) this.arguments.get("tradeType")).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj == null || getClass() != obj.getClass())) {
            NewTradeAction newTradeAction = (NewTradeAction) obj;
            if (this.arguments.containsKey("catalogueItemId") != newTradeAction.arguments.containsKey("catalogueItemId")) {
                return false;
            }
            if (getCatalogueItemId() != null ? getCatalogueItemId().equals(newTradeAction.getCatalogueItemId()) : newTradeAction.getCatalogueItemId() == null) {
                if (this.arguments.containsKey("catalogueItem") != newTradeAction.arguments.containsKey("catalogueItem")) {
                    return false;
                }
                if (getCatalogueItem() != null ? getCatalogueItem().equals(newTradeAction.getCatalogueItem()) : newTradeAction.getCatalogueItem() == null) {
                    if (this.arguments.containsKey("location") != newTradeAction.arguments.containsKey("location")) {
                        return false;
                    }
                    if (getLocation() != null ? getLocation().equals(newTradeAction.getLocation()) : newTradeAction.getLocation() == null) {
                        // Trade types are compared as ints, and this single test also checks that
                        // tradeType and buyId are present in both maps or in neither.
                        if (this.arguments.containsKey("tradeType") != newTradeAction.arguments.containsKey("tradeType") || getTradeType() != newTradeAction.getTradeType() || this.arguments.containsKey("buyId") != newTradeAction.arguments.containsKey("buyId")) {
                            return false;
                        }
                        if (getBuyId() != null ? getBuyId().equals(newTradeAction.getBuyId()) : newTradeAction.getBuyId() == null) {
                            if (this.arguments.containsKey("buy") != newTradeAction.arguments.containsKey("buy")) {
                                return false;
                            }
                            if (getBuy() != null ? getBuy().equals(newTradeAction.getBuy()) : newTradeAction.getBuy() == null) {
                                if (this.arguments.containsKey("sellId") != newTradeAction.arguments.containsKey("sellId")) {
                                    return false;
                                }
                                if (getSellId() != null ? getSellId().equals(newTradeAction.getSellId()) : newTradeAction.getSellId() == null) {
                                    if (this.arguments.containsKey("sell") != newTradeAction.arguments.containsKey("sell")) {
                                        return false;
                                    }
                                    if (getSell() != null) {
                                        return getSell().equals(newTradeAction.getSell());
                                    }
                                    if (newTradeAction.getSell() == null) {
                                        return true;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int catalogueItemIdHash;
        int catalogueItemHash;
        int locationHash;
        int buyIdHash;
        int buyHash;
        int sellIdHash;
        int sellHash;
        if (getCatalogueItemId() != null) {
            catalogueItemIdHash = getCatalogueItemId().hashCode();
        } else {
            catalogueItemIdHash = 0;
        }
        int afterItemId = (catalogueItemIdHash + 31) * 31;
        if (getCatalogueItem() != null) {
            catalogueItemHash = getCatalogueItem().hashCode();
        } else {
            catalogueItemHash = 0;
        }
        int afterItem = (afterItemId + catalogueItemHash) * 31;
        if (getLocation() != null) {
            locationHash = getLocation().hashCode();
        } else {
            locationHash = 0;
        }
        int afterTradeType = (((afterItem + locationHash) * 31) + getTradeType()) * 31;
        if (getBuyId() != null) {
            buyIdHash = getBuyId().hashCode();
        } else {
            buyIdHash = 0;
        }
        int afterBuyId = (afterTradeType + buyIdHash) * 31;
        if (getBuy() != null) {
            buyHash = getBuy().hashCode();
        } else {
            buyHash = 0;
        }
        int afterBuy = (afterBuyId + buyHash) * 31;
        if (getSellId() != null) {
            sellIdHash = getSellId().hashCode();
        } else {
            sellIdHash = 0;
        }
        int afterSellId = (afterBuy + sellIdHash) * 31;
        if (getSell() != null) {
            sellHash = getSell().hashCode();
        } else {
            sellHash = 0;
        }
        // The running value, the sell hash, the multiplier and the action id are all passed to a
        // helper, so the action id also affects the hash.
        return androidx.activity.result.d_2.c(afterSellId, sellHash, 31, R.id.action_norsaTraV2Fragment_to_newTradeFragment);
    }

    @Override
    public String toString() {
        // The text opens with the action's name and its numeric id, then lists every argument,
        // printing null where a getter returns null.
        StringBuilder builder = w0_2.m("ActionNorsaTraV2FragmentToNewTradeFragment(actionId=", R.id.action_norsaTraV2Fragment_to_newTradeFragment, "){catalogueItemId=");
        builder.append(getCatalogueItemId());
        builder.append(", catalogueItem=");
        builder.append(getCatalogueItem());
        builder.append(", location=");
        builder.append(getLocation());
        builder.append(", tradeType=");
        builder.append(getTradeType());
        builder.append(", buyId=");
        builder.append(getBuyId());
        builder.append(", buy=");
        builder.append(getBuy());
        builder.append(", sellId=");
        builder.append(getSellId());
        builder.append(", sell=");
        builder.append(getSell());
        builder.append("}");
        return builder.toString();
    }
}
