/*
 * Holds a household member's identity strings, an integer gender code and a list of Hgd entries;
 * Lombok adds only getters and setters, so equals and hashCode stay identity-based.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.List;

import annotations.ElementAlias;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NhanKhauHgd implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 116442036397168065L;

    @ElementAlias(value = "gioiTinh")
    private Integer gioiTinh;

    @ElementAlias(value = "hgd")
    private List<Hgd> hgd = null;

    @ElementAlias(value = "maDinhDanh")
    private String maDinhDanh;

    @ElementAlias(value = "ngaySinh")
    private String ngaySinh;

    @ElementAlias(value = "soCccd")
    private String soCccd;

    @ElementAlias(value = "tenNhanKhau")
    private String tenNhanKhau;

    /**
     * Boolean wrapper starting false, so getIsCheck returns false, not null, until set.
     */
    @ElementAlias(value = "isCheck")
    private Boolean isCheck = false;
}
