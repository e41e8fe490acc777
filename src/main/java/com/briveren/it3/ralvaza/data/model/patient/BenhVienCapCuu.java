/*
 * Three public string fields whose @ElementAlias values match their names; they start null, and
 * @Data adds accessors.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class BenhVienCapCuu implements Serializable {
    @ElementAlias("tenBenhVien")
    public String tenBenhVien;
    @ElementAlias("soDienThoai")
    public String soDienThoai;
    @ElementAlias("khoangCach")
    public String khoangCach;
}
