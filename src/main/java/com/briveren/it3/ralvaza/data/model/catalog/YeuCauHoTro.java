/*
 * Pairs a ctlSql string with a Province payload; its only constructor takes both, in that order.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class YeuCauHoTro implements Serializable {
    @ElementAlias("ctlSql")
    private String ctlSql;
    @ElementAlias("data")
    private Province data;
}
