/*
 * Holds a business name plus a map of localized names as a plain serializable bean; the map starts
 * empty, and setLocalizedName stores the caller's map itself rather than a copy.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Keep
public class Business implements Serializable {
    private String name;
    private Map<String, String> localizedName = new HashMap<>();
    public Map<String, String> getLocalizedName() {
        return localizedName;
    }

    public String getName() {
        return name;
    }

    public void setLocalizedName(Map<String, String> localizedName) {
        this.localizedName = localizedName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
