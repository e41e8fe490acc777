/*
 * Serializable model holding an int maLich and an Integer list listMaGio, with JSON keys set by
 * ElementAlias. Lombok generates equals and hashCode from both fields, so two schedules match only
 * when the code and the list contents match.
 */
package com.briveren.it3.ralvaza.data.model;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import annotations.ElementAlias;

@ToString
@EqualsAndHashCode
public class Schedule implements Serializable {
    @ElementAlias("maLich")
    private int maLich;

    @ElementAlias("listMaGio")
    private ArrayList<Integer> listMaGio = new ArrayList<>();

    public Schedule() {

    }

    public Schedule(int maLich, ArrayList<Integer> listMaGio) {
        this.maLich = maLich;
        this.listMaGio = listMaGio;
    }

    public int getMaLich() {
        return maLich;
    }

    public void setMaLich(int maLich) {
        this.maLich = maLich;
    }

    public ArrayList<Integer> getListMaGio() {
        return listMaGio;
    }

    public void setListMaGio(ArrayList<Integer> listMaGio) {
        this.listMaGio = listMaGio;
    }
}
