/*
 * Serializable wrapper that holds one list of strings under the alias listCsyt.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
public class ListCsytParam implements Serializable {
    @ElementAlias("listCsyt")
    private ArrayList<String> listCsyt = new ArrayList<>();
}
