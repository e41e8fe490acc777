/*
 * One reading as exchanged with the IoT endpoints, also carried in SendIndexParam.danhSachChiSo.
 * Lombok generates the accessors and a no-argument constructor alongside the four-argument one.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One health reading (chỉ số): its value, type (an IotEnum value), unit, alert status, time and the device that measured it.
 */
@Data
@NoArgsConstructor
public class IotIndex implements Serializable {
    @ElementAlias("indexName")
    private String indexName = "";

    /**
     * Holds an IotEnum value string such as "SBP,DBP" or "BG".
     */
    @ElementAlias("indexType")
    private String indexType = "";

    @ElementAlias("util")
    private String util = "";

    /**
     * Is 0 when the data leaves it out.
     */
    @ElementAlias("status")
    private int status;

    @ElementAlias("datetime")
    private String datetime = "";

    @ElementAlias("device")
    private String device = "";

    @ElementAlias("statusSelect")
    private boolean statusSelect;

    @ElementAlias("maBenhNhan")
    private String maBenhNhan = "";

    @ElementAlias("tenBenhVien")
    private String tenBenhVien = "";

    @ElementAlias("ngayHetHan")
    private String ngayHetHan = "";

    @ElementAlias("thongTinTuVan")
    private ThongTinTuVan thongTinTuVan;

    /**
     * Sets only the name, type, status and time; the unit, device and other strings keep their
     * empty defaults, and thongTinTuVan stays null.
     */
    public IotIndex(String indexName, String indexType, int status, String datetime) {
        this.indexName = indexName;
        this.indexType = indexType;
        this.status = status;
        this.datetime = datetime;
    }
}
