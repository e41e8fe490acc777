/*
 * Holds quoctich under key ID_QUOC_TICH and tenquoctich under QUOC_TICH; both start empty rather
 * than null.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class QuocTich implements Serializable {
    @ElementAlias("ID_QUOC_TICH")
    private String quoctich = "";
    @ElementAlias("QUOC_TICH")
    private String tenquoctich = "";
}
