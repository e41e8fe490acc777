package com.briveren.it3.ralvaza.data.model.iot;

/**
 * The kinds of health reading; the value is the code that readings carry as their indexType.
 */
public enum IotEnum {
    HUYET_AP("HUYET_AP"),
    DUONG_HUYET("DUONG_HUYET"),
    CHIEU_CAO("CHIEU_CAO"),
    CAN_NANG("CAN_NANG"),
    SPO2("SPO2"),
    NHIET_DO("NHIET_DO"),
    KETONE("KETONE"),
    ACID_URIC("ACID_URIC"),
    CHOLESTEROL("CHOLESTEROL"),
    LACTATE("LACTATE");

    private final String value;

    IotEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
