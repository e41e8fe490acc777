/*
 * Generic response envelope adding a signature, Base64 data, a state flag, a typed payload under
 * "object" and a challenge code to the inherited error fields.
 */
package com.briveren.it3.ralvaza.data.model.base;

import annotations.ElementAlias;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hashing include the superclass fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseResponse<T> extends ErrorResponse {

    @ElementAlias("dataSign")
    private String dataSign = "";

    @ElementAlias("dataBase64")
    private String dataBase64 = "";

    @ElementAlias("state")
    private Boolean state = false;

    @ElementAlias("object")
    private T object;

    @ElementAlias("challengeCode")
    private String challengeCode = "";
}
