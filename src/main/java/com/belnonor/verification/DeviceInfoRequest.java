/*
 * Holds device details as a Gson-serialisable object whose JSON keys come from the SerializedName
 * annotations, such as api_level and network_operator; the constructor sets every field in one
 * call.
 */
package com.belnonor.verification;

import com.google.gson.annotations.SerializedName;

class DeviceInfoRequest {
    @SerializedName("api_level")
    public int apiLevel;
    @SerializedName("name")
    public String name;
    @SerializedName("model")
    public String model;
    @SerializedName("product")
    public String product;
    /**
     * Serialised under the key "id", not "device_id".
     */
    @SerializedName("id")
    public String deviceId;
    @SerializedName("network_operator")
    public String networkOperator;
    @SerializedName("country_code")
    public String countryCode;

    public DeviceInfoRequest(int apiLevel, String name, String model, String product, String deviceId, String networkOperator, String countryCode) {
        this.apiLevel = apiLevel;
        this.name = name;
        this.model = model;
        this.product = product;
        this.deviceId = deviceId;
        this.networkOperator = networkOperator;
        this.countryCode = countryCode;
    }
}
