/*
 * Fixed set of constants, each paired with a numeric code.
 */
package com.briveren.it3.ralvaza.data.model.home;

public enum HomeFunctionEnum {

    /**
     * Codes run 1 to 12 in declaration order, so each value equals ordinal() + 1.
     */
    TVTX(1),
    KHAMTAICSYT(2),
    TVCOVID(3),
    QLLICHTAIKHAM(4),
    YBATUKHAI(5),
    DKTIEMCHUNG(6),

    NHACLICHUONGTHUOC(7),
    HSSK(8),
    CAPCUU(9),
    THEODOICHISOSK(10),
    KHAMSUCKHOE(11),
    TIENSUDIUNG(12);

    public int value;

    HomeFunctionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
