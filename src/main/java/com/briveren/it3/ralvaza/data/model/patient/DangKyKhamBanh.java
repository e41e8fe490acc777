/*
 * Serializable holder of nineteen @ElementAlias-tagged String fields with Lombok @Data accessors,
 * equals, hashCode and toString. Each field starts as the empty string, so a freshly built
 * instance never returns null from a getter until a setter stores null. Each field name matches
 * its alias key exactly.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class DangKyKhamBanh implements Serializable {
    /**
     * Lombok builds accessor names from these upper-case field names, giving for example
     * getID_DANGKY and setID_DANGKY.
     */
    @ElementAlias("ID_DANGKY")
    private String ID_DANGKY = "";

    @ElementAlias("HO_TEN")
    private String HO_TEN = "";

    @ElementAlias("ID_BENHNHAN")
    private String ID_BENHNHAN = "";

    @ElementAlias("SO_DT")
    private String SO_DT = "";

    @ElementAlias("NGAY_SINH")
    private String NGAY_SINH = "";

    @ElementAlias("TUOI")
    private String TUOI = "";

    @ElementAlias("GIOI_TINH")
    private String GIOI_TINH = "";

    @ElementAlias("NGAY_DANGKY")
    private String NGAY_DANGKY = "";

    @ElementAlias("LNG")
    private String LNG = "";

    @ElementAlias("LAT")
    private String LAT = "";

    @ElementAlias("SL_DANGCHO")
    private String SL_DANGCHO = "";

    @ElementAlias("SL_DANGCHO_THEM")
    private String SL_DANGCHO_THEM = "";

    @ElementAlias("SL_DAKHAM")
    private String SL_DAKHAM = "";

    @ElementAlias("SL_DAKHAM_THEM")
    private String SL_DAKHAM_THEM = "";

    @ElementAlias("SL_DAHUY")
    private String SL_DAHUY = "";

    @ElementAlias("SL_DAHUY_THEM")
    private String SL_DAHUY_THEM = "";

    @ElementAlias("MO_TA")
    private String MO_TA = "";

    @ElementAlias("STT")
    private String STT = "";

    /**
     * No serialVersionUID is declared here, so the JVM computes one from the class shape, and
     * adding or changing a field makes earlier serialized data unreadable.
     */
    @ElementAlias("USER_NAME")
    private String USER_NAME = "";
}
