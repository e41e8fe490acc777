/*
 * Serializable holder of Long, String and Integer fields mapped by @ElementAlias, with accessors
 * from Lombok @Data.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class LichSuChiaSe implements Serializable {

    @ElementAlias(value = "id")
    private Long id;
    /**
     * The key here is yBaId while the field is iyBaId, and Lombok names the accessors after the
     * field.
     */
    @ElementAlias(value = "yBaId")
    private Long iyBaId;
    @ElementAlias(value = "soDienThoai")
    private String soDienThoai;

    @ElementAlias(value = "hoTen")
    private String hoTen = "";

    @ElementAlias(value = "tieuDe")
    private String tieuDe = "";
    @ElementAlias(value = "loai")
    private Integer loai;
    @ElementAlias(value = "createDate")
    private String createDate = "";
    @ElementAlias(value = "trangThai")
    private Integer trangThai;
}
