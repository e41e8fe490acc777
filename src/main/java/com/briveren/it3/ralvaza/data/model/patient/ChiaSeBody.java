/*
 * Two-field request body: chiaSeId starts as an empty string, while sdtDuocChiaSe starts null
 * until set.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ChiaSeBody implements Serializable {

    @ElementAlias("chiaSeId")
    private String chiaSeId = "";

    @ElementAlias("sdtDuocChiaSe")
    private String sdtDuocChiaSe;

}
