/*
 * Models one location (postal, district and state codes, coordinates, geohash, names per language
 * and neighbours) and carries static helpers around it. addGoodRecentLocation keeps, for each
 * goods code, a short list in shared preferences of the locations viewed most recently. Each
 * location is stored as a Gson JSON string, and entries are matched by postal code. The two
 * geocoding helpers wrap Android's Geocoder, turning coordinates into an address and text into up
 * to five addresses. They return null instead of throwing, so callers must check for null. The
 * class is Serializable and @Keep, so its fields travel through Java serialization, Gson and
 * reflection-based mappers under their declared names.
 */
package com.drabevel.ganeshmandi.model;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import com.google.gson.Gson;

@Keep
public class Location implements Serializable {
    private static final String TAG="Location";
    /**
     * State code constants in the form "IN-xx". They are plain strings, so any comparison against
     * stateCd must use equals.
     */
    public static final String ANDAMANNICOBAR="IN-AN";
    public static final String ANDHRAPRADESH="IN-AP";
    public static final String ARUNACHALPRADESH="IN-AR";
    public static final String ASSAM="IN-AS";
    public static final String BIHAR="IN-BR";
    public static final String CHANDIGARH="IN-CH";
    public static final String CHHATTISGARH="IN-CT";
    public static final String DELHI="IN-DL";
    public static final String GOA="IN-GA";
    public static final String GUJARAT="IN-GJ";
    public static final String HARYANA="IN-HR";
    public static final String HIMACHALPRADESH="IN-HP";
    public static final String JAMMUKASHMIR="IN-JK";
    public static final String JHARKHAND="IN-JH";
    public static final String KARNATAKA="IN-KA";
    public static final String KERALA="IN-KL";
    public static final String MADHYAPRADESH="IN-MP";
    public static final String MAHARASHTRA="IN-MH";
    public static final String MANIPUR="IN-MN";
    public static final String MEGHALAYA="IN-ML";
    public static final String MIZORAM="IN-MZ";
    public static final String NAGALAND="IN-NL";
    public static final String ODISHA="IN-OR";
    public static final String PUNJAB="IN-PB";
    public static final String RAJASTHAN="IN-RJ";
    public static final String SIKKIM="IN-SK";
    public static final String TAMILNADU="IN-TN";
    public static final String TELANGANA="IN-TG";
    public static final String TRIPURA="IN-TR";
    public static final String UTTARAKHAND="IN-UT";
    public static final String UTTARPRADESH="IN-UP";
    public static final String WESTBENGAL="IN-WB";
    private String districtCd;
    private boolean enable;
    private String geohash;
    private double lat;
    private double lng;
    /**
     * Has no initializer, unlike the maps below, so it stays null until it is set or filled by a
     * mapper.
     */
    private ArrayList<String> nearbyLocationsPostalCd;
    private Map<String, String> locMapDefault=new HashMap<>();
    private Map<String, Map<String, String>> locMapTranslated=new HashMap<>();
    private String postalCd;
    private String stateCd;
    /**
     * Initialised to an empty map so getNearestLocs returns non-null unless a setter stores null.
     */
    private Map<String,Double> nearestLocs=new HashMap<>();

    public Location() {
    }

    /**
     * Does nothing when the context, goods or location is null. The preference group is
     * "goodsLocationsViewed" and the key is the goods code, so each item has its own history list.
     */
    public static void addGoodRecentLocation(Context c, CatalogueItem goods, Location location){
        if(c != null && goods != null && location!=null){
            Type type = new TypeToken<Queue<String>>(){}.getType();
            Queue<String> goodsLocationsViewed = (Queue<String>) SharedPrefsUtils.getPrefObject(c, "goodsLocationsViewed",
                    goods.getGoodsCd(), type);
            // A missing or empty stored list starts a fresh LinkedList. Otherwise the loop removes
            // any entry with the same postal code as the new location, so the location is re-added
            // at the tail and never appears twice.
            if(!(goodsLocationsViewed == null || goodsLocationsViewed.size() == 0)){
                Iterator<String> it = goodsLocationsViewed.iterator();
                while(it.hasNext()){
                    String i = it.next();
                    Location existingViewedLoc = new Gson().fromJson(i, Location.class);
                    // Reverses the test with continue. An entry is removed when it parses to null
                    // or when its postal code matches, and is kept otherwise.
                    if(!(existingViewedLoc == null || existingViewedLoc.getPostalCd().equals(location.getPostalCd())))
                        continue;
                    // Uses Iterator.remove because removing through the queue itself during
                    // iteration would throw ConcurrentModificationException.
                    it.remove();
                }
            } else {
                goodsLocationsViewed = new LinkedList<>();
            }
            goodsLocationsViewed.add(new Gson().toJson(location));
            // keep only the most recent entries
            while(goodsLocationsViewed.size() > 4) {
                goodsLocationsViewed.remove();
            }
            // Writes the whole updated queue back under the same group and goods key, replacing
            // the earlier list.
            SharedPrefsUtils.putPrefObject(c, "goodsLocationsViewed", goods.getGoodsCd(), goodsLocationsViewed);
        }
    }

    /**
     * Reverse-geocodes the point and keeps only the first match. The Geocoder call runs
     * synchronously and may block while the lookup happens. Returns null when there is no match,
     * and also when any exception occurs, including one from coordinates out of range.
     */
    public static Address getLocation(Context context, double lat, double lng){
        Geocoder geocoder=new Geocoder(context);
        Address address = null;
        List<Address> addressList = null;
        try {
            addressList = geocoder.getFromLocation(lat, lng, 1);
            if (!(addressList == null || addressList.size() <= 0)) {
                address = addressList.get(0);
                Log.d(TAG, "getLocation: locale "+address.getLocale());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Forward-geocodes free text into at most five addresses. Returns null for null input, no
     * matches or an exception, so the result is never an empty list.
     */
    public static List<Address> getMultipleLocationFromAddress(Context context, String strAddress){
        if(strAddress==null)
            return null;
        List<Address> address = null;
        Geocoder coder = new Geocoder(context);
        try {
            address = coder.getFromLocationName(strAddress, 5);
            if (!(address==null||address.size() <=0)) {
                return address;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDistrictCd() {
        return districtCd;
    }

    public String getGeohash() {
        return geohash;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public Map<String, String> getLocMapDefault() {
        return locMapDefault;
    }

    public Map<String, Map<String, String>> getLocMapTranslated() {
        return locMapTranslated;
    }

    public ArrayList<String> getNearbyLocationsPostalCd() {
        return nearbyLocationsPostalCd;
    }

    public Map<String, Double> getNearestLocs() {
        return nearestLocs;
    }

    public String getPostalCd() {
        return postalCd;
    }

    public String getStateCd() {
        return stateCd;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setDistrictCd(String districtCd) {
        this.districtCd = districtCd;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocMapDefault(Map<String, String> locMapDefault) {
        this.locMapDefault = locMapDefault;
    }

    public void setLocMapTranslated(Map<String, Map<String, String>> locMapTranslated) {
        this.locMapTranslated = locMapTranslated;
    }

    public void setNearbyLocationsPostalCd(ArrayList<String> nearbyLocationsPostalCd) {
        this.nearbyLocationsPostalCd = nearbyLocationsPostalCd;
    }

    public void setNearestLocs(Map<String, Double> nearestLocs) {
        this.nearestLocs = nearestLocs;
    }

    public void setPostalCd(String postalCd) {
        this.postalCd = postalCd;
    }

    public void setStateCd(String stateCd) {
        this.stateCd = stateCd;
    }
}
