/*
 * Serializable bean holding a list of URL strings; the list stays null until set.
 */
package com.briveren.it3.ralvaza.data.model.base;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class UrlFilesResponse implements Serializable {
    @ElementAlias("url")
    private ArrayList<String> url;
}
