/*
 * Pairs a field name with its error message, both starting empty instead of null.
 */
package com.briveren.it3.ralvaza.data.model.base;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ErrorFieldResponse implements Serializable {
    @ElementAlias("fieldName")
    private String fieldName = "";

    @ElementAlias("message")
    private String message = "";
}
