/*
 * Holds one account record as a Realm-stored object that can also be Java-serialized. Lombok
 * supplies the no-argument constructor Realm needs, accessors for every field, toString, and
 * equality that also consults RealmObject. Version data sits in a linked AndroidVersion object.
 */
package com.briveren.it3.ralvaza.data.model.account;

import io.realm.RealmObject;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@Setter
@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
public class Account extends RealmObject implements Serializable {

    /**
     * String fields start as empty strings and int fields as zero, so a new account returns no
     * null for them; only androidVersion starts null.
     */
    @ElementAlias("taiKhoan") private String taiKhoan = "";
    @ElementAlias("matKhau") private String matKhau = "";
    @ElementAlias("roleId") private String roleId = "";
    @ElementAlias("trangThai") private String trangThai = "";
    @ElementAlias("igdUserId") private String igdUserId = "";
    @ElementAlias("soDienThoai") private String soDienThoai = "";
    @ElementAlias("soCMND") private String soCMND = "";
    @ElementAlias("diaChi") private String diaChi = "";
    @ElementAlias("hoTen") private String hoTen = "";
    @ElementAlias("ngaySinh") private String ngaySinh = "";
    @ElementAlias("gioiTinh") private String gioiTinh = "";
    @ElementAlias("avatar") private String avatar = "";
    @ElementAlias("diaDanhId") private String diaDanhId = "";
    @ElementAlias("benhNhanId") private String benhNhanId = "";
    @ElementAlias("android") private AndroidVersion androidVersion;
    @ElementAlias("isEkyc") private int isEkyc = 0;
    @ElementAlias("maDinhDanhHssk") private String maDinhDanhHssk = "";
    @ElementAlias("acceptTerms") private int acceptTerms = 0;
    @ElementAlias("locked") private int locked = 0;
    /**
     * Unlike the other fields it has no ElementAlias; for this is-prefixed boolean Lombok names
     * the accessors isDangNhapDorriNex and setDangNhapDorriNex.
     */
    private boolean isDangNhapDorriNex = false;
}
