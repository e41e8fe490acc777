/*
 * Serializable wrapper that exposes one public list of Long ids under the alias listEventId.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
public class ListEventId implements Serializable {
    @ElementAlias("listEventId")
    public ArrayList<Long> listEventId;
}
