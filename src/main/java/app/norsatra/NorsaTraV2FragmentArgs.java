/*
 * Rebuilds the navigation arguments of NorsaTraV2Fragment from a Bundle and exposes them through
 * typed getters. fromBundle requires catalogueItemId, catalogueItem and location, each a non-null
 * string, and fills the arguments map. equals, hashCode and toString read that map back through
 * the getters.
 */
package app.norsatra;

import common.TextUtils2;

import android.os.Bundle;

import navargs.NavArgsChecker;

import java.util.HashMap;

public final class NorsaTraV2FragmentArgs {
    /**
     * Filled only by fromBundle, so an instance created with new starts empty and its getters
     * return null.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Checks run in a fixed order and stop at the first failure: each key must be present, and
     * then non-null, before the next key is looked at. A missing key and a null value raise
     * IllegalArgumentException with different messages.
     */
    public static NorsaTraV2FragmentArgs fromBundle(Bundle bundle) {
        NorsaTraV2FragmentArgs norsaTraV2FragmentArgs = new NorsaTraV2FragmentArgs();
        // The first key's presence is checked through NavArgsChecker.hasKey with this class, while
        // the later two keys use Bundle.containsKey directly.
        if (NavArgsChecker.hasKey(NorsaTraV2FragmentArgs.class, bundle, "catalogueItemId")) {
            String catalogueItemId = bundle.getString("catalogueItemId");
            if (catalogueItemId == null) {
                throw new IllegalArgumentException("Argument \"catalogueItemId\" is marked as non-null but was passed a null value.");
            }
            norsaTraV2FragmentArgs.arguments.put("catalogueItemId", catalogueItemId);
            if (bundle.containsKey("catalogueItem")) {
                String catalogueItem = bundle.getString("catalogueItem");
                if (catalogueItem == null) {
                    throw new IllegalArgumentException("Argument \"catalogueItem\" is marked as non-null but was passed a null value.");
                } else {
                    norsaTraV2FragmentArgs.arguments.put("catalogueItem", catalogueItem);
                    if (bundle.containsKey("location")) {
                        String location = bundle.getString("location");
                        if (location != null) {
                            norsaTraV2FragmentArgs.arguments.put("location", location);
                            // The object is returned only on this path, after all three strings
                            // have been stored.
                            return norsaTraV2FragmentArgs;
                        } else {
                            throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
                        }
                    } else {
                        throw new IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue");
                    }
                }
            } else {
                throw new IllegalArgumentException("Required argument \"catalogueItem\" is missing and does not have an android:defaultValue");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"catalogueItemId\" is missing and does not have an android:defaultValue");
        }
    }

    /**
     * Getters cast the stored value to String and return null when fromBundle never filled the
     * map.
     */
    public String getCatalogueItem() {
        return (String) this.arguments.get("catalogueItem");
    }

    public String getCatalogueItemId() {
        return (String) this.arguments.get("catalogueItemId");
    }

    public String getLocation() {
        return (String) this.arguments.get("location");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj == null || getClass() != obj.getClass())) {
            NorsaTraV2FragmentArgs norsaTraV2FragmentArgs = (NorsaTraV2FragmentArgs) obj;
            if (this.arguments.containsKey("catalogueItemId") != norsaTraV2FragmentArgs.arguments.containsKey("catalogueItemId")) {
                return false;
            }
            if (getCatalogueItemId() != null ? getCatalogueItemId().equals(norsaTraV2FragmentArgs.getCatalogueItemId()) : norsaTraV2FragmentArgs.getCatalogueItemId() == null) {
                if (this.arguments.containsKey("catalogueItem") != norsaTraV2FragmentArgs.arguments.containsKey("catalogueItem")) {
                    return false;
                }
                if (getCatalogueItem() != null ? getCatalogueItem().equals(norsaTraV2FragmentArgs.getCatalogueItem()) : norsaTraV2FragmentArgs.getCatalogueItem() == null) {
                    if (this.arguments.containsKey("location") != norsaTraV2FragmentArgs.arguments.containsKey("location")) {
                        return false;
                    }
                    // By this point the presence of location matches in both maps, so only the
                    // values remain to compare.
                    if (getLocation() != null) {
                        return getLocation().equals(norsaTraV2FragmentArgs.getLocation());
                    }
                    if (norsaTraV2FragmentArgs.getLocation() == null) {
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

    @Override
    public int hashCode() {
        int catalogueItemIdHash;
        int catalogueItemHash;
        int locationHash;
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
        // Unlike NewTradeAction, no action id enters this hash.
        return afterItem + locationHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextUtils2.newBuilder("NorsaTraV2FragmentArgs{catalogueItemId=");
        builder.append(getCatalogueItemId());
        builder.append(", catalogueItem=");
        builder.append(getCatalogueItem());
        builder.append(", location=");
        builder.append(getLocation());
        builder.append("}");
        return builder.toString();
    }
}
