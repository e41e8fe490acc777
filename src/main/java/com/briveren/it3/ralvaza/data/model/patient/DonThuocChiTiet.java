/*
 * Serializable bean holding one record as text fields, each tagged with an @ElementAlias equal to
 * its own field name. Lombok generates the accessors, equals, hashCode, toString and a no-argument
 * constructor.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@NoArgsConstructor
public class DonThuocChiTiet implements Serializable {
    @ElementAlias("id")
    private String id = "";
    @ElementAlias("donThuocId")
    private String donThuocId = "";
    @ElementAlias("tenThuoc")
    private String tenThuoc = "";
    @ElementAlias("soNgay")
    private String soNgay = "";
    @ElementAlias("soLuong")
    private String soLuong = "";
    @ElementAlias("cachDung")
    private String cachDung = "";
    @ElementAlias("lieuDung")
    private String lieuDung = "";
    @ElementAlias("ngayKe")
    private String ngayKe = "";

    /**
     * Sets only these three fields; the other five keep their empty defaults.
     */
    public DonThuocChiTiet(String id, String ngayKe, String tenThuoc) {
        this.id = id;
        this.ngayKe = ngayKe;
        this.tenThuoc = tenThuoc;
    }
}
