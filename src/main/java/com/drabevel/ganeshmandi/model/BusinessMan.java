/*
 * Carries one person's profile, account flags, daily trade totals and location references as a
 * mutable bean, with a getter and setter for every private field plus two public timestamp fields.
 * @Keep stops code shrinking from stripping or renaming these members, which Firestore's object
 * mapping reads by name, and it fills either @ServerTimestamp field with the server's time when
 * that field is null at write time. The class only stores values: no setter validates, clamps or
 * updates another field, and the list and map setters keep the caller's object.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.firestore.ServerTimestamp;

@Keep()
public class BusinessMan implements Serializable {
    /**
     * 31 and 32 differ from every BUSINESS_TYPE_* value below, so a value from one set never
     * equals one from the other.
     */
    public static final int BUSINESSMAN_NEARBY = 31;
    public static final int BUSINESSMAN_ALL_INDIA = 32;

    /**
     * A new instance's srivalliBusinessType starts at Java's int default 0, which matches none of
     * these four constants; -1 holds only once it is set explicitly.
     */
    public static final int BUSINESS_TYPE_NOT_DEFINED = -1;
    public static final int BUSINESS_TYPE_FARMER = 11;
    public static final int BUSINESS_TYPE_TRADER = 12;
    public static final int BUSINESS_TYPE_OTHERS = 13;

    /**
     * 512 is not a multiple of 42: twelve batches of 42 give 504 and a thirteenth would reach 546,
     * so paging by MAX_BUSINESSMAN_CARDS_PER_FETCH up to MAX_BUSINESSMAN_CARDS leaves a last batch
     * of 8.
     */
    public static final int MAX_BUSINESSMAN_CARDS_INVISIBLE_CARDS = 14;
    public static final int MAX_BUSINESSMAN_CARDS_PER_FETCH = 42;
    public static final int MAX_BUSINESSMAN_CARDS = 512;

    private String businessManId;
    private String name;
    private String phone;
    private String photoUrl;
    private String email;
    /**
     * Both are free-form strings stored independently; setting age does not update ageBand.
     */
    private String age;
    private String ageBand;
    private String gender;
    private int businessCardDisplayPreference;
    private String preferredAppLang;
    /**
     * Amounts are doubles, so sums of decimal values carry binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; counts are ints. All four start at 0, and nothing in this class resets
     * them when a day passes.
     */
    private double dailyBuyAmt;
    private int dailyBuyCnt;
    private double dailySellAmt;
    private int dailySellCnt;
    /**
     * These display-preference ints start at 0 and take any int, since their setters store the
     * argument unchecked.
     */
    private int spotMarketDisplayPreference;
    /**
     * Starts as an empty HashMap, so the getter returns non-null on a new instance; the getter
     * hands out the live map, so edits through it change this object. The lower-case n makes the
     * property name localizedname, unlike localizedName in Business.
     */
    private Map<String, String> localizedname = new HashMap<>();
    /**
     * Public with no accessor, so it is reached as a field; left null it receives the server's
     * time on write, while a non-null value is written as is.
     */
    @ServerTimestamp
    public Date createTimestamp;
    private String inAppToken;
    /**
     * Also has a getter and setter. Once it holds a value, a later write sends that old value
     * unchanged rather than a fresh server time, unless it is set back to null first.
     */
    @ServerTimestamp
    public Date lastUpdateTimestamp;
    /**
     * Unlike localizedname, this list and nearbyHomeLocationsPostalCd start null, so their getters
     * return null until a setter runs.
     */
    private ArrayList<String> preferredGoodCds;
    /**
     * Per-day and standing restrictions are separate booleans, each false on a new instance;
     * changing one never changes another, so blocked and blockBuyForToday can disagree.
     */
    private boolean blockBuyForToday;
    private boolean blockSellForToday;
    private boolean postBlockForToday;
    private boolean blocked;
    private boolean suspended;
    private boolean active;
    private int appVersionCode;
    private String appVersionName;
    private String currentLocDocId;
    private ArrayList<String> nearbyHomeLocationsPostalCd;
    private String homeLocationStateCd;
    private String homeLocationPostalCd;
    private String srivalliBusinessName;
    private String srivalliBusinessManBio;
    private int srivalliBusinessType;
    /**
     * Boxed Boolean, so unlike the other flags it has three states: null when never set, TRUE or
     * FALSE. Unboxing a null, as in an if test on the getter, throws NullPointerException.
     */
    private Boolean srivalliBusinessManPublicStatus;
    /**
     * These flags and the nandi location id and token form a second set beside active, blocked,
     * suspended, currentLocDocId and inAppToken; setting one member of a pair leaves the other as
     * it was.
     */
    private boolean suspended4Nandi;
    private boolean blocked4Nandi;
    private boolean active4Nandi;
    private String nandiCurrentLocDocId;
    private String nandiInAppToken;
    /**
     * Kept apart from postBlockForToday; both can be true at once.
     */
    private boolean postEnabled;
    private int demandSupplyPostCommodityTypeDisplayPreference;
    private int demandSupplyPostDisplayPreference;

    public String getAge() {
        return age;
    }

    public String getAgeBand() {
        return ageBand;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public int getBusinessCardDisplayPreference() {
        return businessCardDisplayPreference;
    }

    public String getBusinessManId() {
        return businessManId;
    }

    public String getCurrentLocDocId() {
        return currentLocDocId;
    }

    public double getDailyBuyAmt() {
        return dailyBuyAmt;
    }

    public int getDailyBuyCnt() {
        return dailyBuyCnt;
    }

    public double getDailySellAmt() {
        return dailySellAmt;
    }

    public int getDailySellCnt() {
        return dailySellCnt;
    }

    public int getDemandSupplyPostCommodityTypeDisplayPreference() {
        return demandSupplyPostCommodityTypeDisplayPreference;
    }

    public int getDemandSupplyPostDisplayPreference() {
        return demandSupplyPostDisplayPreference;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getHomeLocationPostalCd() {
        return homeLocationPostalCd;
    }

    public String getHomeLocationStateCd() {
        return homeLocationStateCd;
    }

    public String getInAppToken() {
        return inAppToken;
    }

    public Date getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public Map<String, String> getLocalizedname() {
        return localizedname;
    }

    public String getName() {
        return name;
    }

    public String getNandiCurrentLocDocId() {
        return nandiCurrentLocDocId;
    }

    public String getNandiInAppToken() {
        return nandiInAppToken;
    }

    public ArrayList<String> getNearbyHomeLocationsPostalCd() {
        return nearbyHomeLocationsPostalCd;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPreferredAppLang() {
        return preferredAppLang;
    }

    public ArrayList<String> getPreferredGoodCds() {
        return preferredGoodCds;
    }

    public int getSpotMarketDisplayPreference() {
        return spotMarketDisplayPreference;
    }

    public String getSrivalliBusinessManBio() {
        return srivalliBusinessManBio;
    }

    public Boolean getSrivalliBusinessManPublicStatus() {
        return srivalliBusinessManPublicStatus;
    }

    public String getSrivalliBusinessName() {
        return srivalliBusinessName;
    }

    public int getSrivalliBusinessType() {
        return srivalliBusinessType;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isActive4Nandi() {
        return active4Nandi;
    }

    public boolean isBlockBuyForToday() {
        return blockBuyForToday;
    }

    public boolean isBlockSellForToday() {
        return blockSellForToday;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isBlocked4Nandi() {
        return blocked4Nandi;
    }

    public boolean isPostBlockForToday() {
        return postBlockForToday;
    }

    public boolean isPostEnabled() {
        return postEnabled;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public boolean isSuspended4Nandi() {
        return suspended4Nandi;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setActive4Nandi(boolean active4Nandi) {
        this.active4Nandi = active4Nandi;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAgeBand(String ageBand) {
        this.ageBand = ageBand;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setBlockBuyForToday(boolean blockBuyForToday) {
        this.blockBuyForToday = blockBuyForToday;
    }

    public void setBlockSellForToday(boolean blockSellForToday) {
        this.blockSellForToday = blockSellForToday;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setBlocked4Nandi(boolean blocked4Nandi) {
        this.blocked4Nandi = blocked4Nandi;
    }

    public void setBusinessCardDisplayPreference(int businessCardDisplayPreference) {
        this.businessCardDisplayPreference = businessCardDisplayPreference;
    }

    public void setBusinessManId(String businessManId) {
        this.businessManId = businessManId;
    }

    public void setCurrentLocDocId(String currentLocDocId) {
        this.currentLocDocId = currentLocDocId;
    }

    public void setDailyBuyAmt(double dailyBuyAmt) {
        this.dailyBuyAmt = dailyBuyAmt;
    }

    public void setDailyBuyCnt(int dailyBuyCnt) {
        this.dailyBuyCnt = dailyBuyCnt;
    }

    public void setDailySellAmt(double dailySellAmt) {
        this.dailySellAmt = dailySellAmt;
    }

    public void setDailySellCnt(int dailySellCnt) {
        this.dailySellCnt = dailySellCnt;
    }

    public void setDemandSupplyPostCommodityTypeDisplayPreference(int demandSupplyPostCommodityTypeDisplayPreference) {
        this.demandSupplyPostCommodityTypeDisplayPreference = demandSupplyPostCommodityTypeDisplayPreference;
    }

    public void setDemandSupplyPostDisplayPreference(int demandSupplyPostDisplayPreference) {
        this.demandSupplyPostDisplayPreference = demandSupplyPostDisplayPreference;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHomeLocationPostalCd(String homeLocationPostalCd) {
        this.homeLocationPostalCd = homeLocationPostalCd;
    }

    public void setHomeLocationStateCd(String homeLocationStateCd) {
        this.homeLocationStateCd = homeLocationStateCd;
    }

    public void setInAppToken(String inAppToken) {
        this.inAppToken = inAppToken;
    }

    public void setLastUpdateTimestamp(Date lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    /**
     * Stores the argument as given, null included, which brings back a null from getLocalizedname.
     */
    public void setLocalizedname(Map<String, String> localizedname) {
        this.localizedname = localizedname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNandiCurrentLocDocId(String nandiCurrentLocDocId) {
        this.nandiCurrentLocDocId = nandiCurrentLocDocId;
    }

    public void setNandiInAppToken(String nandiInAppToken) {
        this.nandiInAppToken = nandiInAppToken;
    }

    /**
     * Keeps the caller's list, so later changes to that list show through
     * getNearbyHomeLocationsPostalCd.
     */
    public void setNearbyHomeLocationsPostalCd(ArrayList<String> nearbyHomeLocationsPostalCd) {
        this.nearbyHomeLocationsPostalCd = nearbyHomeLocationsPostalCd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPostBlockForToday(boolean postBlockForToday) {
        this.postBlockForToday = postBlockForToday;
    }

    public void setPostEnabled(boolean postEnabled) { this.postEnabled = postEnabled; }

    public void setPreferredAppLang(String preferredAppLang) {
        this.preferredAppLang = preferredAppLang;
    }

    public void setPreferredGoodCds(ArrayList<String> preferredGoodCds) {
        this.preferredGoodCds = preferredGoodCds;
    }

    public void setSpotMarketDisplayPreference(int spotMarketDisplayPreference) {
        this.spotMarketDisplayPreference = spotMarketDisplayPreference;
    }

    public void setSrivalliBusinessManBio(String srivalliBusinessManBio) {
        this.srivalliBusinessManBio = srivalliBusinessManBio;
    }

    /**
     * Passing null returns the status to its unset state.
     */
    public void setSrivalliBusinessManPublicStatus(Boolean srivalliBusinessManPublicStatus) {
        this.srivalliBusinessManPublicStatus = srivalliBusinessManPublicStatus;
    }

    public void setSrivalliBusinessName(String srivalliBusinessName) {
        this.srivalliBusinessName = srivalliBusinessName;
    }

    public void setSrivalliBusinessType(int srivalliBusinessType) {
        this.srivalliBusinessType = srivalliBusinessType;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setSuspended4Nandi(boolean suspended4Nandi) {
        this.suspended4Nandi = suspended4Nandi;
    }
}
