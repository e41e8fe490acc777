/*
 * Groups seven typed entry lists plus an integer type code and an open flag as a mutable Lombok
 * bean with generated accessors, equals and hashCode. Each list starts empty, type starts at -1
 * and isOpen at false, so an unfilled instance has no null fields until a setter assigns one.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import annotations.ElementAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ThongTinTienSu implements Serializable {
    @ElementAlias("type")                   private Integer type                               = -1;
    @ElementAlias("isOpen")                 private Boolean isOpen                             = false;
    /**
     * Each of these aliases is a snake_case key that differs from its Java field name, so renaming
     * a field leaves the alias unchanged.
     */
    @ElementAlias("tien_su_phau_thuat")     private List<TienSuPhauThuat> tienSuPhauThuatList  = new ArrayList<>();
    @ElementAlias("tien_su_gia_dinh")       private List<TienSuGiaDinh> tienSuGiaDinhList      = new ArrayList<>();
    @ElementAlias("tien_su_yeu_to_nguy_co") private List<TienSuYeuToNguyCo> tienSuYeuToNguyCoList = new ArrayList<>();
    @ElementAlias("tien_su_khuyet_tat")     private List<TienSuKhuyetTat> tienSuKhuyetTatList  = new ArrayList<>();
    @ElementAlias("tien_su_benh_tat")       private List<TienSuBenhTat> tienSuBenhTatList      = new ArrayList<>();
    @ElementAlias("tien_su_di_ung")         private List<TienSuDiUng> tienSuDiUngList          = new ArrayList<>();
    @ElementAlias("tien_su_nghien_chat")    private List<TienSuNghienChat> tienSuNghienChatList= new ArrayList<>();
}
