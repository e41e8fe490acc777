/*
 * Wraps one string under the key "data", empty by default.
 */
package com.briveren.it3.ralvaza.data.model.base;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class DefaultResponse implements Serializable {
    @ElementAlias("data")
    private String data = "";
}
