/*
 * Lombok @Data bean bundling a type code, an open flag and four lists of records, each field
 * tagged with an ElementAlias.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ThongTinSinhSanResponse implements Serializable {
    @ElementAlias("type")
    private Integer type = -1;

    @ElementAlias("isOpen")
    private Boolean isOpen = false;

    @ElementAlias("pha_thai")
    private List<ThongTinPhaThai> thongTinPhaThaiList = new ArrayList<>();

    @ElementAlias("thong_tin_sinh_san")
    private List<ThongTinSinhSan> thongTinSinhSanList = new ArrayList<>();

    @ElementAlias("nguy_co")
    private List<NguyCoSinhSan> nguyCoSinhSanList = new ArrayList<>();

    @ElementAlias("tranh_thai")
    private List<BienPhapTranhThai> bienPhapTranhThaiList = new ArrayList<>();

    public boolean canEqual(Object o) {
        return o instanceof ThongTinSinhSanResponse;
    }
}
