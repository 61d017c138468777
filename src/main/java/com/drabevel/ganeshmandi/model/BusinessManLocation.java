/*
 * Records one location: coordinates, a geohash, address parts from country down to sub-locality
 * and pincode, two maps of nearest locations, and whether this is the current trade location. It
 * is a serializable @Keep bean whose timestamp is filled by the server when null at write time;
 * each setter stores its argument without checks or updates to other fields.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.firestore.ServerTimestamp;

@Keep()
public class BusinessManLocation implements Serializable {
    /**
     * Both default to 0.0, so an object whose coordinates were never set reads as the point 0, 0
     * rather than as missing.
     */
    private double lat;
    private double lng;
    @ServerTimestamp
    public Date timestamp;
    /**
     * Stored independently of lat and lng: setLat and setLng do not recompute it, so changing
     * coordinates without also calling setGeoHash leaves the two describing different places.
     */
    private String geoHash;
    private String addressLine;
    private String countryName;
    private String countryCode;
    private String adminArea;
    private String subAdminArea;
    private String locality;
    private String subLocality;
    private String pincode;
    /**
     * Both maps start empty rather than null and are keyed by String; nothing keeps their key sets
     * in step, and each setter keeps the caller's map, null included.
     */
    private Map<String,Double> nearestLocs = new HashMap<>();
    private Map<String, Location> nearestDetailLocs = new HashMap<>();
    /**
     * Public and also reached through isCurrentTradeLoc and setCurrentTradeLoc; false on a new
     * instance.
     */
    public boolean currentTradeLoc;

    public String getAddressLine() {
        return addressLine;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getGeoHash() {
        return geoHash;
    }

    public double getLat()
    {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLocality() {
        return locality;
    }

    public Map<String, Location> getNearestDetailLocs() {
        return nearestDetailLocs;
    }

    public Map<String, Double> getNearestLocs() {
        return nearestLocs;
    }

    public String getPincode() {
        return pincode;
    }

    public String getSubAdminArea() {
        return subAdminArea;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public boolean isCurrentTradeLoc() {
        return currentTradeLoc;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCurrentTradeLoc(boolean currentTradeLoc) {
        this.currentTradeLoc = currentTradeLoc;
    }

    public void setGeoHash(String geoHash) {
        this.geoHash = geoHash;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setNearestDetailLocs(Map<String, Location> nearestDetailLocs) {
        this.nearestDetailLocs = nearestDetailLocs;
    }

    public void setNearestLocs(Map<String, Double> nearestLocs) {
        this.nearestLocs = nearestLocs;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setSubAdminArea(String subAdminArea) {
        this.subAdminArea = subAdminArea;
    }

    public void setSubLocality(String subLocality) {
        this.subLocality = subLocality;
    }
}
