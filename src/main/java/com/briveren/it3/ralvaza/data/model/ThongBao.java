/*
 * Serializable holder pairing a maUser string with a list of Schedule entries, keyed in JSON by
 * ElementAlias. The no-argument constructor leaves both fields non-null.
 */
package com.briveren.it3.ralvaza.data.model;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.ToString;
import annotations.ElementAlias;

@Data
@ToString
public class ThongBao implements Serializable {
    @ElementAlias("maUser")
    private String maUser = "";

    @ElementAlias("listSchedule")
    private ArrayList<Schedule> listSchedule = new ArrayList<>();

    public ThongBao() {
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up here.
     */
    public ThongBao(String maUser, ArrayList<Schedule> listSchedule) {
        this.maUser = maUser;
        this.listSchedule = listSchedule;
    }
}
