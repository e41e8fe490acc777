/*
 * Serializable record of seven String fields whose upper-case ElementAlias keys differ from the
 * Java field names; maDonThuocQG, for example, maps to SOPHIEU_DTDT.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
public class ListDonThuocParam implements Serializable {
    @ElementAlias("MAUBENHPHAMID")
    private String mauBenhPhamId;
    @ElementAlias("SOPHIEU")
    private String soPhieu;
    @ElementAlias("NGAYKE")
    private String ngayKe;
    @ElementAlias("NOIDUNG")
    private String noiDung;
    @ElementAlias("LOIDANBACSI")
    private String loiDanBacSi;
    @ElementAlias("SOPHIEU_DTDT")
    private String maDonThuocQG;
    /**
     * Defaults to a single space rather than null on the no-arg path, while the six-argument
     * constructor overwrites it with whatever is passed, null included.
     */
    @ElementAlias("MA_PHIEUKYSO")
    private String maPhieuKySo = " ";

    // maDonThuocQG is not set here
    public ListDonThuocParam(String mauBenhPhamId, String soPhieu, String ngayKe, String noiDung, String loiDanBacSi,
            String maPhieuKySo) {
        // Arguments are assigned in parameter order, and maPhieuKySo comes last.
        this.mauBenhPhamId = mauBenhPhamId;
        this.soPhieu = soPhieu;
        this.ngayKe = ngayKe;
        this.noiDung = noiDung;
        this.loiDanBacSi = loiDanBacSi;
        this.maPhieuKySo = maPhieuKySo;
    }
}
