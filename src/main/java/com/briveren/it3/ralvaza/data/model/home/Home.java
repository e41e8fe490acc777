/*
 * Serializable Lombok bean that groups a count with two lists of patient records under upper-case
 * ElementAlias keys.
 */
package com.briveren.it3.ralvaza.data.model.home;

import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.briveren.it3.ralvaza.data.model.patient.ThemLichNhacThuoc;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class Home implements Serializable {

    /**
     * The count starts at 0 and both lists start empty, so a new Home has no null members.
     */
    @ElementAlias("SO_THONGBAO")
    private Integer SO_THONGBAO = 0;
    @ElementAlias("LIST_DANGKY")
    private ArrayList<LichHenKham> LIST_DANGKY = new ArrayList<>();
    @ElementAlias("LIST_NHACTHUOC")
    private ArrayList<ThemLichNhacThuoc> LIST_NHACTHUOC = new ArrayList<>();
}
