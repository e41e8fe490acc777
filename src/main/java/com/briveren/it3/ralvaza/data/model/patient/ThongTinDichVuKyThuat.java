/*
 * Carries one technical-service record as a Lombok data object whose fields are all strings except
 * the Integer loaiphieu, each tagged with an upper-case ElementAlias such as TEN_TRANGTHAI for
 * tenTrangthai.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ThongTinDichVuKyThuat implements Serializable {

    public ThongTinDichVuKyThuat(String bsicd, String maubenhphamid, String tenTrangthai, String ketluan, String sophieu, String dichvukhambenhid, String noidung, Integer loaiphieu, String ngaymaubenhpham, String maPhieuKySo) {
        this.bsicd = bsicd;
        this.maubenhphamid = maubenhphamid;
        this.tenTrangthai = tenTrangthai;
        this.ketluan = ketluan;
        this.sophieu = sophieu;
        this.dichvukhambenhid = dichvukhambenhid;
        this.noidung = noidung;
        this.loaiphieu = loaiphieu;
        this.ngaymaubenhpham = ngaymaubenhpham;
        this.maPhieuKySo = maPhieuKySo;
    }

    @ElementAlias("BSICD")
    private String bsicd;

    @ElementAlias("MAUBENHPHAMID")
    private String maubenhphamid;

    @ElementAlias("TEN_TRANGTHAI")
    private String tenTrangthai;

    @ElementAlias("KETLUAN")
    private String ketluan;

    @ElementAlias("SOPHIEU")
    private String sophieu;

    @ElementAlias("DICHVUKHAMBENHID")
    private String dichvukhambenhid;

    @ElementAlias("NOIDUNG")
    private String noidung;

    @ElementAlias("LOAIPHIEU")
    private Integer loaiphieu;

    @ElementAlias("NGAYMAUBENHPHAM")
    private String ngaymaubenhpham;

    @ElementAlias("MA_PHIEUKYSO")
    private String maPhieuKySo;
}
