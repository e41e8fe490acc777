/*
 * Serializable holder of ten String fields, each tagged with an ElementAlias equal to its own
 * name; Lombok generates accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ChiTietDonThuoc implements Serializable {
  @ElementAlias("CHI_TIET_ID")
  private String CHI_TIET_ID;
  @ElementAlias("MA_THUOC")
  private String MA_THUOC;
  @ElementAlias("TEN_THUOC")
  private String TEN_THUOC;
  @ElementAlias("SO_DANG_KY")
  private String SO_DANG_KY;
  @ElementAlias("HAM_LUONG")
  private String HAM_LUONG;
  @ElementAlias("LIEU_DUNG")
  private String LIEU_DUNG;
  /**
   * Quantities are kept as Strings, not numbers.
   */
  @ElementAlias("SO_LUONG")
  private String SO_LUONG;
  @ElementAlias("SL_CON_LAI")
  private String SL_CON_LAI;
  @ElementAlias("GHI_CHU")
  private String GHI_CHU;
  @ElementAlias("AVATAR")
  private String AVATAR;
}
