package com.briveren.it3.ralvaza.data.model.patient;

/**
 * The answer for a risk factor in the medical history: the stored code and its label.
 */
public enum TienSuYeuToNguyCoEnum {
    KHONG("0", "Không"),
    CO("1", "Có"),
    THUONGXUYEN("2", "Thường xuyên"),
    DABO("3", "Đã bỏ");

    private final String value;
    private final String label;

    TienSuYeuToNguyCoEnum(String value, String label) {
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
