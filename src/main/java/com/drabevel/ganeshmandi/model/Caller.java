/*
 * Maps a caller document to and from Firestore through private fields with getters and setters,
 * while updateTimestamp is left for the server to fill.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.util.Date;

import com.google.firebase.firestore.ServerTimestamp;

/**
 * A person who called the poster about a post: businessmen/{poster}/posts/{postId}/callers/{id}.
 */
@Keep
public class Caller {

    private String name;
    private String phone;
    private String photoUrl;
    private String srivalliBusinessName;
    @ServerTimestamp public Date updateTimestamp;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSrivalliBusinessName() {
        return srivalliBusinessName;
    }

    public Date getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSrivalliBusinessName(String srivalliBusinessName) {
        this.srivalliBusinessName = srivalliBusinessName;
    }
}
