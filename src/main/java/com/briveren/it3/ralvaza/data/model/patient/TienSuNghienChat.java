/*
 * Serializable Lombok @Data bean of six string fields, each tagged with an @ElementAlias equal to
 * its own name and starting as an empty string, so getters return an empty string rather than null
 * until a setter stores another value.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class TienSuNghienChat implements Serializable {

    @ElementAlias("ten_chat_nghien")
    private String ten_chat_nghien = "";


    @ElementAlias("gia_tri")
    private String gia_tri = "";


    @ElementAlias("ghi_chu")
    private String ghi_chu = "";


    @ElementAlias("ghi_du")
    private String ghi_du = "";


    @ElementAlias("nguoi_ghi_nhan")
    private String nguoi_ghi_nhan = "";


    @ElementAlias("tg_ghi_nhan")
    private String tg_ghi_nhan = "";


    public boolean canEqual(Object o) {
        return o instanceof TienSuNghienChat;
    }
}
