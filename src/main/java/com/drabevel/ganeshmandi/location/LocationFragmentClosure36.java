/*
 * Gson type token that keeps ArrayList<Location> available at runtime for parsing generic lists.
 */
package com.drabevel.ganeshmandi.location;

import com.google.gson.reflect.TypeToken;
import com.drabevel.ganeshmandi.model.Location;

import java.util.ArrayList;

class LocationFragmentClosure36 extends TypeToken<ArrayList<Location>> {
    public LocationFragmentClosure36() {
    }
}
