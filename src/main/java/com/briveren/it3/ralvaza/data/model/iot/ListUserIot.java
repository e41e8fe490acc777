/*
 * Wraps the list of followed profiles so it can be saved and read back as one object.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The followed profiles kept in the preferences under LIST_USER_IOT.
 */
@Data
@NoArgsConstructor
public class ListUserIot implements Serializable {
    @ElementAlias("list")
    private ArrayList<HoSoTheoDoi> list;

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up here.
     */
    public ListUserIot(ArrayList<HoSoTheoDoi> list) {
        this.list = list;
    }
}
