/*
 * Serializable holder of eight @ElementAlias-tagged fields with Lombok getters and setters only,
 * so equals, hashCode and toString come from Object and compare by identity.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CoSoYTe implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after recompiling,
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 4624795058791215778L;

    @ElementAlias("ghichu")
    private String ghichu;

    @ElementAlias("hang_bv")
    private String hangBv;

    @ElementAlias("ma_bv")
    private String maBv;

    @ElementAlias("ma_huyen")
    private String maHuyen;

    @ElementAlias("ma_tinh")
    private String maTinh;

    @ElementAlias("ma_xa")
    private String maXa;

    @ElementAlias("ten_bv")
    private String tenBv;

    /**
     * This is the only non-String field; as an Integer it stays null until it is set.
     */
    @ElementAlias("tuyen_bv")
    private Integer tuyenBv;
}
