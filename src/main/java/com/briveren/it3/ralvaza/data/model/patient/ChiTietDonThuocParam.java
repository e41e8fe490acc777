/*
 * Serializable holder of six fields whose aliases are upper-case forms of their names; Lombok adds
 * accessors, a no-arg constructor and an all-args constructor.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ChiTietDonThuocParam implements Serializable {
  @ElementAlias("MA")
  private String ma;
  @ElementAlias("TEN")
  private String ten;
  @ElementAlias("THANHPHAN")
  private String thanhphan;
  /**
   * Boxed Integer, so it stays null until set.
   */
  @ElementAlias("SOLUONG")
  private Integer soluong;
  @ElementAlias("LIEUDUNG")
  private String lieudung;
  @ElementAlias("MAUBENHPHAMID")
  private String mauBenhPhamId;
}
