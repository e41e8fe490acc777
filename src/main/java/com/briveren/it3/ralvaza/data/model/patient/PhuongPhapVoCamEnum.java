package com.briveren.it3.ralvaza.data.model.patient;

/**
 * The anaesthesia method of a procedure: the stored code and its label.
 */
public enum PhuongPhapVoCamEnum {
    KHONGSUDUNG(0, "Không sử dụng"),
    GAYME(1, "Gây mê"),
    GAYTE(2, "Gây tê"),
    GAYMEVAGAYTE(3, "Gây mê và gây tê");

    private final int value;
    private final String label;

    PhuongPhapVoCamEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
