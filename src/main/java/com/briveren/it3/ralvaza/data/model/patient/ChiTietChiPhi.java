/*
 * Serializable pair of a text and an integer amount; Lombok generates accessors, equals, hashCode
 * and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ChiTietChiPhi implements Serializable {
  @ElementAlias("noiDung")
  private String noiDung = "";
  @ElementAlias("soTien")
  private int soTien = 0;
}
