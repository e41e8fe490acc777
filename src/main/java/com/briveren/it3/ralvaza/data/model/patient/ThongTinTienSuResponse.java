/*
 * A serializable holder of seven history lists, each tagged with an alias equal to its field name;
 * Lombok supplies accessors, toString and an equals/hashCode over all seven lists, gated by the
 * explicit canEqual below.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import annotations.ElementAlias;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class ThongTinTienSuResponse implements Serializable {

    /**
     * Each list starts empty, not null, so a fresh instance can be iterated or appended to
     * directly; only a setter given null brings null back.
     */
    @ElementAlias("tien_su_phau_thuat")
    private List<TienSuPhauThuat> tien_su_phau_thuat = new ArrayList<>();

    @ElementAlias("tien_su_gia_dinh")
    private List<TienSuGiaDinh> tien_su_gia_dinh = new ArrayList<>();

    @ElementAlias("tien_su_yeu_to_nguy_co")
    private List<TienSuYeuToNguyCo> tien_su_yeu_to_nguy_co = new ArrayList<>();

    @ElementAlias("tien_su_khuyet_tat")
    private List<TienSuKhuyetTat> tien_su_khuyet_tat = new ArrayList<>();

    @ElementAlias("tien_su_benh_tat")
    private List<TienSuBenhTat> tien_su_benh_tat = new ArrayList<>();

    @ElementAlias("tien_su_di_ung")
    private List<TienSuDiUng> tien_su_di_ung = new ArrayList<>();

    @ElementAlias("tien_su_nghien_chat")
    private List<TienSuNghienChat> tien_su_nghien_chat = new ArrayList<>();

    // Declared explicitly so it stays public; Lombok then skips generating it.
    public boolean canEqual(Object o) {
        return o instanceof ThongTinTienSuResponse;
    }
}
