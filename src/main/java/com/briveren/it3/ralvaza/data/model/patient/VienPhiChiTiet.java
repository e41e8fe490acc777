/*
 * Groups nine values, each tagged with an upper-case @ElementAlias key that can differ from the
 * field name, such as NGAY_TT for ngayTt. Unlike the other classes here, it does not implement
 * Serializable.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class VienPhiChiTiet {

    @ElementAlias("THANHTIEN")
    private Integer thanhtien;
    @ElementAlias("BNTRA")
    private Integer bntra;
    @ElementAlias("STT")
    private Integer stt;
    @ElementAlias("TENCHIPHI")
    private String tenchiphi;
    /**
     * This is kept as a raw String, so no date format is checked or parsed here.
     */
    @ElementAlias("NGAY_TT")
    private String ngayTt;
    @ElementAlias("DONVI")
    private String donvi;
    @ElementAlias("SOLUONG")
    private Integer soluong;
    @ElementAlias("TRANGTHAI")
    private Integer trangthai;
    @ElementAlias("DONGIA")
    private Integer dongia;

    public VienPhiChiTiet(Integer thanhtien, Integer bntra, Integer stt, String tenchiphi, String ngayTt, String donvi, Integer soluong, Integer trangthai, Integer dongia) {
        this.thanhtien = thanhtien;
        this.bntra = bntra;
        this.stt = stt;
        this.tenchiphi = tenchiphi;
        this.ngayTt = ngayTt;
        this.donvi = donvi;
        this.soluong = soluong;
        this.trangthai = trangthai;
        this.dongia = dongia;
    }
}
