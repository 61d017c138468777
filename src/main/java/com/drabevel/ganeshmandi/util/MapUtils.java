package com.drabevel.ganeshmandi.util;

import java.util.HashMap;
import java.util.Map;

/** The map sort of MapSorter under the name BusinessCardFragment uses. */
public final class MapUtils {

    private MapUtils() {
    }

    public static HashMap<String, Double> sortByValue(final Map<String, Double> map) {
        return MapSorter.sortByValue(map);
    }
}
