/*
 * Carries one record's header strings, nested sections, attachment lists and a flag; Lombok
 * generates accessors, toString and an equals/hashCode over every field, the flag included.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class ThongTinYBa implements Serializable {

    /**
     * Strings default to "" so getters on a fresh instance never return null until a setter stores
     * one.
     */
    @ElementAlias("maBA")
    private String maBA = "";

    @ElementAlias("noiKham")
    private String noiKham = "";

    @ElementAlias("ngayKham")
    private String ngayKham = "";

    @ElementAlias("tuNhap")
    private String tuNhap = "";

    @ElementAlias("thongTinChung")
    private ThongTinKhamChung thongTinChung = new ThongTinKhamChung();

    /**
     * Here the alias sinhTon differs from the field name, as chiTietDonThuocs does below.
     */
    @ElementAlias("sinhTon")
    private ThongTinSinhTon thongTinSinhTon = new ThongTinSinhTon();

    @ElementAlias("xetNghiem")
    private KetQuaXetNghiem xetNghiem = new KetQuaXetNghiem();

    @ElementAlias("donThuoc")
    private DonThuoc donThuoc = new DonThuoc();

    @ElementAlias("anhChung")
    private ArrayList<AnhDinhKem> anhChung = new ArrayList<>();

    @ElementAlias("anhXetNghiem")
    private ArrayList<AnhDinhKem> anhXetNghiem = new ArrayList<>();

    @ElementAlias("anhDonThuoc")
    private ArrayList<AnhDinhKem> anhDonThuoc = new ArrayList<>();

    @ElementAlias("chiTietDonThuocs")
    private ArrayList<DonThuocChiTiet> chiTietDonThuoc = new ArrayList<>();

    /**
     * Carries no alias; with the "is" prefix Lombok names its accessors isCheck() and setCheck().
     */
    private boolean isCheck = false;

    // Declared explicitly so it stays public; Lombok then skips generating it.
    public boolean canEqual(Object o) {
        return o instanceof ThongTinYBa;
    }
}
