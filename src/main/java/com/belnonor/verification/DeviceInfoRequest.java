package com.belnonor.verification;

import app.annotation.Alias;

class DeviceInfoRequest {
    @Alias("api_level")
    public int apiLevel;
    @Alias("name")
    public String name;
    @Alias("model")
    public String model;
    @Alias("product")
    public String product;
    @Alias("id")
    public String deviceId;
    @Alias("network_operator")
    public String networkOperator;
    @Alias("country_code")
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
