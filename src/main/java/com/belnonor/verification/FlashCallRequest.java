/*
 * Builds the body of a flash-call request. The constructor stores the number and custom data,
 * reads the Android ID through the content resolver of the VerificationSession context, and takes
 * the country code from DeviceInfoHelper. Gson writes private fields too, so customData and
 * deviceId appear in the JSON under their annotated keys. The nested DeviceInfo holds a wider set
 * of device and SIM details, filled one field at a time through its setters.
 */
package com.belnonor.verification;

import android.provider.Settings;

import com.google.gson.annotations.SerializedName;

class FlashCallRequest {

    @SerializedName("number")
    public String number;
    @SerializedName("custom_data")
    private String customData;
    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("device_id")
    private String deviceId;

    public FlashCallRequest(String number, String customData) {
        // VerificationSession must already hold a context here, since the content resolver is
        // taken from it before any field is set.
        this.deviceId =
                Settings.Secure.getString(VerificationSession.getInstance().getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);

        this.customData = customData;
        this.number = number;
        this.countryCode = DeviceInfoHelper.getCountryCode();
    }


    /**
     * Static nested class, so it can be built without a FlashCallRequest instance; it declares no
     * constructor, so every field starts as null or false until its setter is called, and the JSON
     * keys keep the exact mixed case of the annotations.
     */
    public static class DeviceInfo{

        @SerializedName("SDK_VERSION")
        public String sdkVersion;

        @SerializedName("uUID")
        public String uuid;

        @SerializedName("phoneNumber1")
        public String phoneNumber1;

        @SerializedName("phoneNumber2")
        public String phoneNumber2;

        @SerializedName("iMSINumber")
        public String imsiNumber;

        @SerializedName("sIMICCNumber")
        public String simIccNumber;

        @SerializedName("sIMStatus")
        public String simStatus;

        /**
         * A primitive boolean, so when no setter has run Gson writes false instead of leaving the
         * key out as it does for null strings.
         */
        @SerializedName("supportVoiceAndData")
        public boolean supportVoiceAndData;

        @SerializedName("manufacturer")
        public String manufacturer;

        @SerializedName("brand")
        public String brand;

        @SerializedName("deviceId")
        public String deviceId;

        /**
         * The SIM count is kept as a string, so it is written to JSON as quoted text rather than
         * as a number.
         */
        @SerializedName("sIMCount")
        public String simCount;

        @SerializedName("internetConnectivity")
        public String internetConnectivity;

        public void setPhoneNumber1(String phoneNumber1) {
            this.phoneNumber1 = phoneNumber1;
        }

        public void setSupportVoiceAndData(boolean supportVoiceAndData) {
            this.supportVoiceAndData = supportVoiceAndData;
        }

        public void setPhoneNumber2(String phoneNumber2) {
            this.phoneNumber2 = phoneNumber2;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setImsiNumber(String imsiNumber) {
            this.imsiNumber = imsiNumber;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setInternetConnectivity(String internetConnectivity) {
            this.internetConnectivity = internetConnectivity;
        }

        public void setSimCount(String simCount) {
            this.simCount = simCount;
        }

        public void setSimStatus(String simStatus) {
            this.simStatus = simStatus;
        }

        public void setSimIccNumber(String simIccNumber) {
            this.simIccNumber = simIccNumber;
        }

    }
}
