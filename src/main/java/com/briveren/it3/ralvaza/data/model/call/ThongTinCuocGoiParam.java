/*
 * Carries two strings and two Integer values as a serializable Lombok bean whose aliases are
 * upper-case names unlike the fields.
 */
package com.briveren.it3.ralvaza.data.model.call;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ThongTinCuocGoiParam implements Serializable {
    @ElementAlias("MA_NGUOI_GOI")
    private String maNguoiGoi;

    @ElementAlias("TEN_NGUOI_GOI")
    private String tenNguoiGoi;

    /**
     * Boxed Integer type lets maDangKy and idBenhVien stay null, as after the no-arguments
     * constructor.
     */
    @ElementAlias("MA_DANGKY")
    private Integer maDangKy;

    @ElementAlias("ID_BENHVIEN")
    private Integer idBenhVien;
}
