package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import lombok.Data;
import annotations.b_2;

@Data
public class DangKyBenhVienParam implements Serializable {

  @b_2("idBenhNhan")
  private String idBenhNhan;
  @b_2("maBenhVien")
  private String maBenhVien;
  @b_2("ghiChu")
  private String ghiChu;
}
