/*
 * A serializable bundle of three string fields tagged with @ElementAlias names, each null until
 * set through Lombok @Data setters.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class HuyTiemVaccineParam implements Serializable {
    @ElementAlias("henTiemId")
    private String henTiemId;
    @ElementAlias("maDangKy")
    private String maDangKy;
    @ElementAlias("maBNApp")
    private String maBNApp;
}
