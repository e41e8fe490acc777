/*
 * Generic response envelope that keeps its payload under "result" and inherits errorCode and
 * errorMessage.
 */
package com.briveren.it3.ralvaza.data.model.base;

import annotations.ElementAlias;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality also compares the inherited error code and message.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseResponseQLHK<T> extends ErrorQLHKResponse {

    @ElementAlias("dataSign")
    private String dataSign = "";

    @ElementAlias("dataBase64")
    private String dataBase64 = "";

    /**
     * Starts false, so a response lacking this key counts as unsuccessful.
     */
    @ElementAlias("state")
    private Boolean state = false;

    @ElementAlias("result")
    private T result;

    @ElementAlias("challengeCode")
    private String challengeCode = "";

}
