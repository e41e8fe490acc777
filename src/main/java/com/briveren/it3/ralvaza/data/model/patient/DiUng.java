/*
 * Serializable bean whose accessors and all-arguments constructor come from Lombok, plus a
 * hand-written no-argument constructor.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class DiUng implements Serializable {

    @ElementAlias("id") private String id;
    @ElementAlias("idBenhNhan") private String idBenhNhan;
    @ElementAlias("chatGayDiUng") private String chatGayDiUng;
    @ElementAlias("noiDung") private String noiDung;
    @ElementAlias("khangDinh") private int khangDinh;

    /**
     * Sets the string fields to empty strings instead of null; khangDinh keeps the int default of
     * 0.
     */
    public DiUng() {
        id = "";
        idBenhNhan = "";
        chatGayDiUng = "";
        noiDung = "";
    }
}
