package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;
import java.util.List;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body that sends readings of one patient, with the device and where they were taken.
 */
@Data
@NoArgsConstructor
public class SendIndexParam implements Serializable {
    @ElementAlias("idBenhNhan")
    private String idBenhNhan = "";

    @ElementAlias("maThietBi")
    private String maThietBi = "";

    @ElementAlias("danhSachChiSo")
    private List<IotIndex> danhSachChiSo;

    @ElementAlias("hisData")
    private HisData hisData;

    @ElementAlias("latitude")
    private String latitude = "";

    @ElementAlias("longitude")
    private String longitude = "";
}
