/*
 * Pairs an object name with its error message, both starting empty instead of null.
 */
package com.briveren.it3.ralvaza.data.model.base;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ErrorObjectResponse implements Serializable {
    @ElementAlias("objectName")
    private String objectName = "";

    @ElementAlias("message")
    private String message = "";
}
