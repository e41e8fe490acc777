/*
 * Holds maPhuongXa and tenPhuongXa as public fields, each tagged with an ElementAlias key; both
 * start null.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class PhuongXaHIS implements Serializable {
    @ElementAlias("MA_PHUONG_XA")
    public String maPhuongXa;
    @ElementAlias("TEN_PHUONG_XA")
    public String tenPhuongXa;
}
