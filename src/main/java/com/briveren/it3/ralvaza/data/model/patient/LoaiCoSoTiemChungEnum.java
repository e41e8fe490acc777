/*
 * Fixes five kinds of site, each pairing a numeric code from 1 to 5 with a label.
 */
package com.briveren.it3.ralvaza.data.model.patient;

public enum LoaiCoSoTiemChungEnum {
    MORONG(1, "Tiêm chủng mở rộng")
    ,DICHVU(2, "Tiêm chủng dịch vụ")
    , BENHVIEN(3, "Bệnh viện")
    ,KHAC(4, "Khác")
    ,KHONGRO(5, "Không rõ");

    private String label;
    private int value;

    /**
     * Arguments come as value then label, the reverse of the field declarations.
     */
    LoaiCoSoTiemChungEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getLabel(){
        return this.label;
    }

    public int getValue() {
        return this.value;
    }
}
