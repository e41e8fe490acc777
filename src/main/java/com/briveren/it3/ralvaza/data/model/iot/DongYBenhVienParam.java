/*
 * Carries the two string identifiers idDeNghi and idBenhNhan as a serializable value with
 * Lombok-generated accessors, equals and hashCode.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class DongYBenhVienParam implements Serializable {

    @ElementAlias("idDeNghi")
    private String idDeNghi;

    @ElementAlias("idBenhNhan")
    private String idBenhNhan;
}
