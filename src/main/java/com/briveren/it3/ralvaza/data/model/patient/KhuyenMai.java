/*
 * Serializable holder of a code and an integer amount under @ElementAlias keys.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class KhuyenMai implements Serializable {
    @ElementAlias(value = "maKhuyenMai")
    private String maKhuyenMai;
    /**
     * Defaults to 0, not null, when never set.
     */
    @ElementAlias(value = "soTien")
    private Integer soTien=0;
}
