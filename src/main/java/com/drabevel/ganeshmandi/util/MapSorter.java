/*
 * Returns a copy of a string-to-double map whose iteration order is ascending by value.
 */
package com.drabevel.ganeshmandi.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class MapSorter {

    public static HashMap<String, Double> sortByValue(final Map<String, Double> map) {
        final List<Map.Entry<String, Double>> list = new LinkedList<>(map.entrySet());
        // The entries are copied into a list because a map cannot be reordered in place.
        // Collections.sort is stable, so equal values keep the source map's order. A null value
        // makes compareTo throw NullPointerException.
        Collections.sort(list, new Comparator<Map.Entry<String, Double>>() {
            @Override
            public int compare(Map.Entry<String, Double> o1, Map.Entry<String, Double> o2) {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        // The map is declared as HashMap but built as a LinkedHashMap, which keeps the sorted
        // insertion order. For example, {a=3.0, b=1.0} iterates b then a.
        final HashMap<String, Double> result = new LinkedHashMap<>();
        for (final Map.Entry<String, Double> entry : list)
            result.put(entry.getKey(), entry.getValue());
        return result;
    }
}
