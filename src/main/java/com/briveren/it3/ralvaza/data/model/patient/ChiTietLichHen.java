/*
 * Serializable holder of ten fields whose aliases are upper-case snake_case keys that differ from
 * the camelCase field names; Lombok generates accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

/**
 * Only the implicit no-arg constructor exists, so every field starts null.
 */
@Data
public class ChiTietLichHen implements Serializable {
  @ElementAlias("STT")
  private Integer stt;
  @ElementAlias("TEN_BENHVIEN")
  private String tenBenhVien;

  @ElementAlias("HO_TEN")
  private String hoTen;

  /**
   * The time is kept as an unparsed String.
   */
  @ElementAlias("THOIGIAN_HEN")
  private String thoiGianHen;

  @ElementAlias("YEU_CAUKHAM")
  private String yeuCauKham;

  /**
   * Boxed Integers here stay null when unset.
   */
  @ElementAlias("MA_DANGKY")
  private Integer maDangKy;

  @ElementAlias("HINHTHUC_KHAM")
  private Integer hinhThucKham;

  @ElementAlias("PHONG_KHAM")
  private String phongKham;

  @ElementAlias("HIS_IDKHAM")
  private String hisIdKham;

  @ElementAlias("MA_CSYT")
  private String maCSYT;
}
