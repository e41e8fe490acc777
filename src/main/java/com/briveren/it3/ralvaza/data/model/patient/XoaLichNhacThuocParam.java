/*
 * Wraps a list of string ids under the listIdLichNhacThuoc key. The constructor replaces the
 * default empty list with the caller's reference, so a null argument leaves it null.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class XoaLichNhacThuocParam implements Serializable {

    @ElementAlias("listIdLichNhacThuoc")
    public ArrayList<String> listIdLichNhacThuoc = new ArrayList<>();

    public XoaLichNhacThuocParam(ArrayList<String> listIdLichNhacThuoc) {
        this.listIdLichNhacThuoc = listIdLichNhacThuoc;
    }
}
