/*
 * Holds an int resImg, a Uri, a String image, a title and a selection flag, each with a getter and
 * setter.
 */
package com.drabevel.ganeshmandi.model;

import android.net.Uri;

import androidx.annotation.Keep;

@Keep
public class ImageModel {
    /**
     * All fields are public, so code can change them directly as well as through the setters;
     * defaults are 0, null and false.
     */
    public int resImg;
    public Uri imageUrl;
    public String image;
    public boolean isSelected;
    public String title;

    public String getImage() {
        return image;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }

    public int getResImg() {
        return resImg;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageUrl(Uri imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setResImg(int resImg) {
        this.resImg = resImg;
    }

    /**
     * The parameter is named selected, so the bare assignment targets the field isSelected without
     * needing this.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
