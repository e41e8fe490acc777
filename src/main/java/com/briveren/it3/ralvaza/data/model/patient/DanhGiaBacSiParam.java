package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes fields in declaration order, so reordering fields changes its
 * signature.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DanhGiaBacSiParam implements Serializable {
    @ElementAlias("idBenhVien")
    private Integer idBenhVien; //id bệnh viện
    /**
     * Boxed Integer fields may be null.
     */
    @ElementAlias("maDangKy")
    private Integer maDangKy; //mã đăng ký hoặc mã yêu cầu khám
    @ElementAlias("deviceId")
    private String deviceId; //device ID
    @ElementAlias("idBacSi")
    private String idBacSi; //id bác sĩ
    @ElementAlias("diemDanhGia")
    private String diemDanhGia; //diem danh gia
    @ElementAlias("noiDungDanhGia")
    private String noiDungDanhGia; //nội dung đánh giá
}
