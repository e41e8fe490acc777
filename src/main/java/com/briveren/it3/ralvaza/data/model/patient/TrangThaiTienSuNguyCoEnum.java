package com.briveren.it3.ralvaza.data.model.patient;

/**
 * The status of a reproductive risk in the health record: the stored code and its label.
 */
public enum TrangThaiTienSuNguyCoEnum {
    KHONGCO("0", "Không có"),
    CO("1", "Có"),
    KHONGRO("2", "Không rõ");

    private final String value;
    private final String label;

    TrangThaiTienSuNguyCoEnum(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
