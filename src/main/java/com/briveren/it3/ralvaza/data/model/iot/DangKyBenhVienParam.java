/*
 * Serializable parameter bean of three private String fields; with only @Data it has just a
 * no-argument constructor, so callers fill it through the generated setters.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import lombok.Data;
import annotations.ElementAlias;

@Data
public class DangKyBenhVienParam implements Serializable {

  @ElementAlias("idBenhNhan")
  private String idBenhNhan;
  @ElementAlias("maBenhVien")
  private String maBenhVien;
  @ElementAlias("ghiChu")
  private String ghiChu;
}
