/*
 * Serializable bean holding one URL string, empty by default, with Lombok accessors.
 */
package com.briveren.it3.ralvaza.data.model.base;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class UrlFileResponse implements Serializable {
    @ElementAlias("url")
    private String url = "";
}
