/*
 * Carries a review text and a score, both kept as Strings.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class DanhGiaUngDungParam implements Serializable {
    @ElementAlias("noiDungDanhGia")
    private String noiDungDanhGia; //nội dung đánh giá
    @ElementAlias("diemDanhGia")
    private String diemDanhGia; //điểm đánh giá
    public DanhGiaUngDungParam(String noiDungDanhGia, String diemDanhGia){
        this.noiDungDanhGia = noiDungDanhGia;
        this.diemDanhGia = diemDanhGia;
    }
}
