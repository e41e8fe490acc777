package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.b_2;

/**
 * Lombok equality covers both ma and ten, not ma alone.
 */
@Data
public class KhangNguyenCatalog     implements Serializable {

  @b_2("ma")
  private String ma = "";

  @b_2("ten")
  private String ten = "";

}
