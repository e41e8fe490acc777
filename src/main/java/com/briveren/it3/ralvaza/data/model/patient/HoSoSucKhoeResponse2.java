/*
 * Groups one HoSoSucKhoe, one CountChiaSe and a NguoiCanChamSoc list as public fields whose
 * aliases differ from their Java names.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.List;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class HoSoSucKhoeResponse2 implements Serializable {
    @ElementAlias("thongTinHoSoSucKhoe")
    public HoSoSucKhoe hoSoSucKhoe;
    @ElementAlias("countHoSoChiaSe")
    public CountChiaSe countChiaSe;
    /**
     * No initializer, so this list is null, not empty, until something assigns it.
     */
    @ElementAlias("nguoiCanChamSoc")
    public List<NguoiCanChamSoc> nguoiCanChamSocList;

    public boolean canEqual(Object o) {
        return o instanceof HoSoSucKhoeResponse2;
    }
}
