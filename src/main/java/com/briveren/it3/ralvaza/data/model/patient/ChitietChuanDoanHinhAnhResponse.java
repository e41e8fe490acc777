/*
 * Serializable value holder of three @ElementAlias-tagged String fields, with Lombok-generated
 * accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The all-args constructor takes the fields in declaration order, and no no-arg constructor
 * exists, so reordering fields changes the constructor's signature.
 */
@Data
@AllArgsConstructor
public class ChitietChuanDoanHinhAnhResponse implements Serializable {
    @ElementAlias("GIATRI_KETQUA")
    private String giatriKetqua;
    @ElementAlias("TENDICHVU")
    private String tendichvu;
    @ElementAlias("LINK_DICOM")
    private String linkDicom;
}
