/*
 * Reads the two string arguments of the location search screen from a navigation Bundle and holds
 * them: the catalogue item id and the catalogue item. fromBundle rejects a missing or null value
 * with IllegalArgumentException. equals, hashCode and toString work from the same map the getters
 * read.
 */
package com.drabevel.ganeshmandi.location;

import android.os.Bundle;

import navargs.NavArgsChecker;

import java.util.HashMap;

public final class LocationSearchFragmentArgs {
    /**
     * After fromBundle both keys hold non-null strings; an instance from the implicit constructor
     * has neither, so its getters return null.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Checks catalogueItemId first, so a bundle lacking both arguments reports only
     * catalogueItemId.
     */
    public static LocationSearchFragmentArgs fromBundle(Bundle bundle) {
        LocationSearchFragmentArgs __result = new LocationSearchFragmentArgs();
        if (NavArgsChecker.hasArgument(LocationSearchFragmentArgs.class, bundle, "catalogueItemId")) {
            String catalogueItemId = bundle.getString("catalogueItemId");
            if (catalogueItemId != null) {
                __result.arguments.put("catalogueItemId", catalogueItemId);
                // Presence of catalogueItem is tested with containsKey directly, not through
                // NavArgsChecker; a key present with a null value still fails below.
                if (bundle.containsKey("catalogueItem")) {
                    String catalogueItem = bundle.getString("catalogueItem");
                    if (catalogueItem != null) {
                        __result.arguments.put("catalogueItem", catalogueItem);
                        return __result;
                    }
                    throw new IllegalArgumentException("Argument \"catalogueItem\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"catalogueItem\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"catalogueItemId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"catalogueItemId\" is missing and does not have an android:defaultValue");
    }

    public final String getCatalogueItem() {
        return (String) this.arguments.get("catalogueItem");
    }

    public final String getCatalogueItemId() {
        return (String) this.arguments.get("catalogueItemId");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LocationSearchFragmentArgs that = (LocationSearchFragmentArgs) object;
        // Unequal when only one side has the key; when both do, values compare null-safely, so two
        // nulls match.
        if (!this.arguments.containsKey("catalogueItemId") ? that.arguments.containsKey("catalogueItemId") : !that.arguments.containsKey("catalogueItemId") || (getCatalogueItemId() != null ? !getCatalogueItemId().equals(that.getCatalogueItemId()) : that.getCatalogueItemId() != null)) {
            return false;
        }
        if (!this.arguments.containsKey("catalogueItem") ? that.arguments.containsKey("catalogueItem") : !that.arguments.containsKey("catalogueItem") || (getCatalogueItem() != null ? !getCatalogueItem().equals(that.getCatalogueItem()) : that.getCatalogueItem() != null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: both values null gives (0 + 31) * 31 + 0 = 961; the added 31 keeps that case
        // from hashing to 0.
        return (((getCatalogueItemId() != null ? getCatalogueItemId().hashCode() : 0) + 31) * 31) + (getCatalogueItem() != null ? getCatalogueItem().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "LocationSearchFragmentArgs{catalogueItemId=" + getCatalogueItemId() + ", catalogueItem=" + getCatalogueItem() + "}";
    }
}
