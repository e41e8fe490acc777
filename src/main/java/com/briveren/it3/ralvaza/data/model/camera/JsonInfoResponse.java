/*
 * Pairs a message string, default empty, with a JsonInfo object that stays null until set.
 */
package com.briveren.it3.ralvaza.data.model.camera;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class JsonInfoResponse implements Serializable {
    @ElementAlias("message")
    private String message = "";
    @ElementAlias("object")
    private JsonInfo object;
}
