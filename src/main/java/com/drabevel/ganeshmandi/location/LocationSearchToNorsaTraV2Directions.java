/*
 * Describes the move from the location search screen to the rate screen. It carries three required
 * strings, the catalogue item id, the catalogue item and the location, and returns them as a
 * Bundle with the matching action id. The constructor checks them and stores them in a map that
 * getArguments, the getters, equals, hashCode and toString all read.
 */
package com.drabevel.ganeshmandi.location;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.drabevel.ganeshmandi.R;

import java.util.HashMap;

public final class LocationSearchToNorsaTraV2Directions implements NavDirections {
    /**
     * Keys are argument names; a constructed instance holds all three, each non-null.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Checks run in parameter order, so with several nulls the message names the first; a throw
     * means no instance is returned.
     */
    public LocationSearchToNorsaTraV2Directions(String catalogueItemId, String catalogueItem, String location) {
        if (catalogueItemId == null) {
            throw new IllegalArgumentException("Argument \"catalogueItemId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("catalogueItemId", catalogueItemId);
        if (catalogueItem == null) {
            throw new IllegalArgumentException("Argument \"catalogueItem\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("catalogueItem", catalogueItem);
        if (location != null) {
            this.arguments.put("location", location);
            return;
        }
        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so changes to it do not reach the stored arguments.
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
        return bundle;
    }

    @Override
    public final int getActionId() {
        // Navigation resolves this id to find the destination; equals ignores it because every
        // instance of this class shares it.
        return R.id.action_locationSearchFragment_to_norsaTraV2Fragment;
    }

    public final String getCatalogueItem() {
        return (String) this.arguments.get("catalogueItem");
    }

    public final String getCatalogueItemId() {
        return (String) this.arguments.get("catalogueItemId");
    }

    public final String getLocation() {
        return (String) this.arguments.get("location");
    }

    @Override
    public final boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if (rhs == null || getClass() != rhs.getClass()) {
            return false;
        }
        LocationSearchToNorsaTraV2Directions that = (LocationSearchToNorsaTraV2Directions) rhs;
        if (!this.arguments.containsKey("catalogueItemId") ? that.arguments.containsKey("catalogueItemId") : !that.arguments.containsKey("catalogueItemId") || (getCatalogueItemId() != null ? !getCatalogueItemId().equals(that.getCatalogueItemId()) : that.getCatalogueItemId() != null)) {
            return false;
        }
        if (!this.arguments.containsKey("catalogueItem") ? that.arguments.containsKey("catalogueItem") : !that.arguments.containsKey("catalogueItem") || (getCatalogueItem() != null ? !getCatalogueItem().equals(that.getCatalogueItem()) : that.getCatalogueItem() != null)) {
            return false;
        }
        // The location check is written out differently but keeps the same rule as the two above:
        // presence must match, then values compare null-safely.
        if (this.arguments.containsKey("location") != that.arguments.containsKey("location")) {
            return false;
        }
        if (getLocation() != null) {
            return getLocation().equals(that.getLocation());
        }
        if (that.getLocation() == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds the action id as the last term: with string hashes a, b, c and action id d the
        // result is (((a + 31) * 31 + b) * 31 + c) * 31 + d, wrapping on int overflow.
        return (((((((getCatalogueItemId() != null ? getCatalogueItemId().hashCode() : 0) + 31) * 31) + (getCatalogueItem() != null ? getCatalogueItem().hashCode() : 0)) * 31) + (getLocation() != null ? getLocation().hashCode() : 0)) * 31) + R.id.action_locationSearchFragment_to_norsaTraV2Fragment;
    }

    @Override
    public final String toString() {
        return "ActionLocationSearchFragmentToNorsaTraV2Fragment(actionId=" + R.id.action_locationSearchFragment_to_norsaTraV2Fragment + "){catalogueItemId=" + getCatalogueItemId() + ", catalogueItem=" + getCatalogueItem() + ", location=" + getLocation() + "}";
    }
}
