/*
 * A serializable holder of three strings and a list, tagged with @ElementAlias names, with Lombok
 * @Data accessors.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class KetQuaXetNghiem implements Serializable {

    /**
     * Fields default to empty values, so getters return no null until a setter passes one.
     */
    @ElementAlias("loaiXetNghiem")
    private String loaiXetNghiem = "";

    @ElementAlias("tenXetNghiem")
    private String tenXetNghiem = "";

    @ElementAlias("ketQua")
    private String ketQua = "";

    @ElementAlias("danhSachHinhAnh")
    private ArrayList<String> danhSachHinhAnh = new ArrayList<>();

}
