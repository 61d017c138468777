/*
 * Gson type token that keeps Map<String, Location> available at runtime for parsing keyed maps.
 */
package com.drabevel.ganeshmandi.location;

import com.google.gson.reflect.TypeToken;
import com.drabevel.ganeshmandi.model.Location;

import java.util.Map;

class LocationFragmentClosure38 extends TypeToken<Map<String, Location>> {
    public LocationFragmentClosure38() {
    }
}
