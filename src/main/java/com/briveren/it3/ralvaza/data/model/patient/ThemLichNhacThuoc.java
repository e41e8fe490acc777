/*
 * A serializable value holder built with Lombok. It has a no-args constructor, and an all-args
 * constructor that takes the fields in declaration order. Most fields carry an @ElementAlias that
 * pairs a primary name with an alternate one.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ThemLichNhacThuoc implements Serializable {
    @ElementAlias(value = "id", alternate = "ID_LICH_NHACTHUOC")
    private String idLichNhacThuoc = "";
    @ElementAlias(value = "noiDung", alternate = "NOI_DUNG")
    private String noiDung = "";
    @ElementAlias(value = "tuNgay", alternate = "TU_NGAY")
    private String tuNgay = "";
    @ElementAlias(value = "denNgay", alternate = "DEN_NGAY")
    private String denNgay = "";
    @ElementAlias("THOI_GIAN")
    private String THOI_GIAN = "";
    /**
     * The two lists have no initializer, so they are null after the no-args constructor, unlike
     * the strings, which start empty.
     */
    @ElementAlias(value = "thoiGian", alternate = "THOIGIAN_SO")
    private ArrayList<ThoiGianNhacThuoc> thoiGianNhacThuoc;
    @ElementAlias(value = "thuoc", alternate = "THUOC")
    private ArrayList<ThuocParam> thuoc;
    @ElementAlias("QUA_HAN")
    private String quaHan = "";
    @ElementAlias("DA_DUNG")
    private String daDung = "";
    @ElementAlias("ID_THOIGIAN_NHACTHUOC")
    private String idThoiGianNhacThuoc = "";
    /**
     * This field has no alias and defaults to false. Lombok strips the "is" prefix for a boolean,
     * so its accessors are isCheck() and setCheck().
     */
    private boolean isCheck;

    /**
     * This keeps equals symmetric with the hand-written canEqual pattern, matching only this type
     * or its subclasses.
     */
    public boolean canEqual(Object o) {
        return o instanceof ThemLichNhacThuoc;
    }
}
