/*
 * Serializable data holder whose @ElementAlias keys match the sample JSON in the class comment;
 * Lombok @Data adds accessors, equals, hashCode and toString, and three constructors each fill a
 * different subset of fields.
 */
package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import annotations.ElementAlias;
import lombok.Data;

@Data
//    {"id": "...", "ten":"...","type":"","noiDung":"...","ngay":"04/05/2021","tinNhanMoi":1,"listMember":[{"userInd":"...","ten":"...","type":""}]}
public class GroupMessage implements Serializable {
    @ElementAlias("id")
    private String id = "";
    @ElementAlias("ten")
    private String ten = "";
    @ElementAlias("noiDung")
    private String noiDung = "";
    @ElementAlias("ngay")
    private String ngay = "";
    @ElementAlias("listMember")
    private List<Member> listMember = new ArrayList<>();

    @ElementAlias("tinNhanMoi")
    private int tinNhanMoi = 0;
    @ElementAlias("type")
    private String type = "";

    /**
     * Keeps every default: empty strings, an empty member list and a tinNhanMoi of 0.
     */
    public GroupMessage() {
    }

    /**
     * Leaves listMember as its fresh empty list; takes tinNhanMoi before type, the reverse of the
     * seven-argument form.
     */
    public GroupMessage(String id, String ten, String noiDung, String ngay, int tinNhanMoi, String type) {
        this.id = id;
        this.ten = ten;
        this.noiDung = noiDung;
        this.ngay = ngay;
        this.tinNhanMoi = tinNhanMoi;
        this.type = type;
    }

    /**
     * Leaves type as ""; the list is stored by reference, so later changes the caller makes to it
     * show up here.
     */
    public GroupMessage(String id, String ten, String noiDung, String ngay, List<Member> listMember, int tinNhanMoi) {
        this.id = id;
        this.ten = ten;
        this.noiDung = noiDung;
        this.ngay = ngay;
        this.listMember = listMember;
        this.tinNhanMoi = tinNhanMoi;
    }

    public GroupMessage(String id, String ten, String noiDung, String ngay, List<Member> listMember, String type,
            int tinNhanMoi) {
        this.id = id;
        this.ten = ten;
        this.noiDung = noiDung;
        this.ngay = ngay;
        this.listMember = listMember;
        this.type = type;
        this.tinNhanMoi = tinNhanMoi;
    }

}
