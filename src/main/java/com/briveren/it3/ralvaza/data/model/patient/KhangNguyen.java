/*
 * A serializable holder of six fields tagged with @ElementAlias names, with handwritten getters
 * and setters that read and assign each field directly, no checks, and no equals or hashCode, so
 * instances compare by identity.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class KhangNguyen implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 5156721703654112121L;

    @ElementAlias("id")
    private String id;

    @ElementAlias("maKhangNguyen")
    private String maKhangNguyen;

    @ElementAlias("tenKhangNguyen")
    private String tenKhangNguyen;

    /**
     * Typed Object, so any value type fits; callers must cast what getMaDungChung returns.
     */
    @ElementAlias("maDungChung")
    private Object maDungChung;

    @ElementAlias("moTa")
    private String moTa;

    /**
     * Boxed Integer, so it may be null, and unboxing the result of getTrangThai would then throw.
     */
    @ElementAlias("trangThai")
    private Integer trangThai;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaKhangNguyen() {
        return maKhangNguyen;
    }

    public void setMaKhangNguyen(String maKhangNguyen) {
        this.maKhangNguyen = maKhangNguyen;
    }

    public String getTenKhangNguyen() {
        return tenKhangNguyen;
    }

    public void setTenKhangNguyen(String tenKhangNguyen) {
        this.tenKhangNguyen = tenKhangNguyen;
    }

    public Object getMaDungChung() {
        return maDungChung;
    }

    public void setMaDungChung(Object maDungChung) {
        this.maDungChung = maDungChung;
    }

    public String getMoTa() {
        return moTa;
    }

    public void setMoTa(String moTa) {
        this.moTa = moTa;
    }

    public Integer getTrangThai() {
        return trangThai;
    }

    public void setTrangThai(Integer trangThai) {
        this.trangThai = trangThai;
    }
}
