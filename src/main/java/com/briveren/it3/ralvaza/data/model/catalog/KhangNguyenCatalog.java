/*
 * Serializable Lombok @Data pair of strings, ma and ten, both empty rather than null at the start.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.ElementAlias;

@Data
public class KhangNguyenCatalog     implements Serializable {

  @ElementAlias("ma")
  private String ma = "";

  @ElementAlias("ten")
  private String ten = "";

}
