/*
 * Base of BaseResponseQLHK holding a numeric error code and an error message.
 */
package com.briveren.it3.ralvaza.data.model.base;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ErrorQLHKResponse implements Serializable {
    /**
     * Boxed Integer, so it stays null when no code is set.
     */
    @ElementAlias("errorCode")
    private Integer errorCode;

    @ElementAlias("errorMessage")
    private String errorMessage = "";

}
