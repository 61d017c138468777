/*
 * Holds one category: an int category, its name and photo URL, an enable flag and a map of
 * translated names.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class ItemCategory {

    private int category;
    private String categoryName;
    private String categoryPhotoUrl;
    /**
     * Read through isEnable, so bean-style mapping names the property enable.
     */
    private boolean enable;
    /**
     * No initializer, unlike the maps in CatalogueItem, so getTranslatedCategoryName returns null
     * until set; the setter stores the caller's map itself.
     */
    private Map<String, String> translatedCategoryName;

    public int getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryPhotoUrl() {
        return categoryPhotoUrl;
    }

    public Map<String, String> getTranslatedCategoryName() {
        return translatedCategoryName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryPhotoUrl(String categoryPhotoUrl) {
        this.categoryPhotoUrl = categoryPhotoUrl;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTranslatedCategoryName(Map<String, String> translatedCategoryName) {
        this.translatedCategoryName = translatedCategoryName;
    }
}
