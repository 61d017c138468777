/*
 * Firestore model of a single like on a post: whether it is liked, plus the liker's identity and
 * photo, with two server-stamped dates; every field is read and set through plain accessors.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.util.Date;

import com.google.firebase.firestore.ServerTimestamp;

/**
 * It does not implement Serializable, so unlike the other models it cannot go through Java
 * serialization.
 */
@Keep
public class PostLike {

    /**
     * A missing key reads as false; Firestore maps the isLiked getter to the property name liked.
     */
    private boolean liked;
    private String likerId;
    private String likerMobile;
    private String likerName;
    private String likerPhotoUrl;
    /**
     * Both Dates are public, and the server fills them only when they are null at write time.
     */
    @ServerTimestamp public Date lastUpdateTimestamp;
    @ServerTimestamp public Date timestamp;

    public Date getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public String getLikerId() {
        return likerId;
    }

    public String getLikerMobile() {
        return likerMobile;
    }

    public String getLikerName() {
        return likerName;
    }

    public String getLikerPhotoUrl() {
        return likerPhotoUrl;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLastUpdateTimestamp(Date lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLikerId(String likerId) {
        this.likerId = likerId;
    }

    public void setLikerMobile(String likerMobile) {
        this.likerMobile = likerMobile;
    }

    public void setLikerName(String likerName) {
        this.likerName = likerName;
    }

    public void setLikerPhotoUrl(String likerPhotoUrl) {
        this.likerPhotoUrl = likerPhotoUrl;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

}
