/*
 * Serializable wrapper for one string mapped from the data element, with Lombok-generated
 * accessors.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class UrlKhaoSat implements Serializable {

    @ElementAlias("data")
    private String data;
}
