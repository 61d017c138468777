package com.belnonor.verification;

import android.provider.Settings;

import app.annotation.Alias;

class FlashCallRequest {

    @Alias("number")
    public String number;
    @Alias("custom_data")
    private String customData;
    @Alias("country_code")
    public String countryCode;

    @Alias("device_id")
    private String deviceId;

    public FlashCallRequest(String number, String customData) {
        this.deviceId =
                Settings.Secure.getString(VerificationSession.getInstance().getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);

        this.customData = customData;
        this.number = number;
        this.countryCode = DeviceInfoHelper.getCountryCode();
    }


    public static class DeviceInfo{

        @Alias("SDK_VERSION")
        public String sdkVersion;

        @Alias("uUID")
        public String uuid;

        @Alias("phoneNumber1")
        public String phoneNumber1;

        @Alias("phoneNumber2")
        public String phoneNumber2;

        @Alias("iMSINumber")
        public String imsiNumber;

        @Alias("sIMICCNumber")
        public String simIccNumber;

        @Alias("sIMStatus")
        public String simStatus;

        @Alias("supportVoiceAndData")
        public boolean supportVoiceAndData;

        @Alias("manufacturer")
        public String manufacturer;

        @Alias("brand")
        public String brand;

        @Alias("deviceId")
        public String deviceId;

        @Alias("sIMCount")
        public String simCount;

        @Alias("internetConnectivity")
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
