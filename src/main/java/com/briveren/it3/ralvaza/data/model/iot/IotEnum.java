package com.briveren.it3.ralvaza.data.model.iot;

/**
 * The kinds of health reading; the value is the code that readings carry as their indexType (two
 * codes, comma-separated, for the kinds measured as a pair).
 */
public enum IotEnum {
    HUYET_AP("SBP,DBP"),
    DUONG_HUYET("BG"),
    CHIEU_CAO("Ht"),
    CAN_NANG("Wt"),
    SPO2("SpO2,BPM"),
    NHIET_DO("Temp"),
    KETONE("KET"),
    ACID_URIC("UA"),
    CHOLESTEROL("CHOL"),
    LACTATE("LAC");

    private final String value;

    IotEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
