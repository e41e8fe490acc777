/*
 * Wraps a public list of string codes under listMaYBa. Without @Data it has no generated accessors
 * or equals, and the constructor keeps the caller's list reference.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;

public class XoaListYBaParam implements Serializable {

    @ElementAlias("listMaYBa")
    public ArrayList<String> listMaYBa = new ArrayList<>();

    public XoaListYBaParam(ArrayList<String> listMaYBa) {
        this.listMaYBa = listMaYBa;
    }
}
