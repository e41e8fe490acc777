/*
 * A serializable Lombok @Data settings holder with mostly string fields, one int and one integer
 * list. Lombok generates getters, setters, equals, hashCode and toString from every field. Nothing
 * here sets or checks the string values, so callers decide their format.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class EnableSmsParam implements Serializable {
    @ElementAlias(value = "enableButtonVienPhi")
    private String enableButtonVienPhi;
    @ElementAlias(value = "enableButtonDLK")
    private String enableButtonDLK;
    @ElementAlias(value = "enableButtonLSKCB")
    private String enableButtonLSKCB;
    @ElementAlias(value = "enableButtonDonThuoc")
    private String enableButtonDonThuoc;
    @ElementAlias(value = "enableButtonKhaoSat")
    private String enableButtonKhaoSat;
    @ElementAlias(value = "enable8X88")
    private String enable8X88;
    @ElementAlias(value = "hospitalCode")
    private String hospitalCode;
    @ElementAlias(value = "enableButtonCLS")
    private String enableButtonCLS;
    @ElementAlias(value = "showSttHis")
    private String showSttHis;
    @ElementAlias(value = "msgSuccessCsyt")
    private String msgSuccessCsyt;
    @ElementAlias(value = "msgSuccessTvtx")
    private String msgSuccessTvtx;
    @ElementAlias(value = "chonBacSiKham")
    private String chonBacSiKham;
    @ElementAlias(value = "showMlkTvtxHis")
    private String showMlkTvtxHis;
    @ElementAlias(value = "showMlkCsytHis")
    private String showMlkCsytHis;
    @ElementAlias(value = "doDaiStt")
    private int doDaiStt;
    @ElementAlias(value = "doiTuongBenhNhan")
    private ArrayList<Integer> doiTuongBenhNhan = new ArrayList<>();

    // Declared explicitly so it stays public; Lombok's generated one would be protected.
    public boolean canEqual(Object o) {
        // Because this uses instanceof, subclass instances also pass the check that Lombok's
        // equals makes through canEqual.
        return o instanceof EnableSmsParam;
    }
}
