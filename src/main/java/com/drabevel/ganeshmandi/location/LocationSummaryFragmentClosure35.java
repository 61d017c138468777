/*
 * Gson type token that keeps Queue<String> available at runtime.
 */
package com.drabevel.ganeshmandi.location;

import com.google.gson.reflect.TypeToken;

import java.util.Queue;

class LocationSummaryFragmentClosure35 extends TypeToken<Queue<String>> {
    public LocationSummaryFragmentClosure35() {
    }
}
