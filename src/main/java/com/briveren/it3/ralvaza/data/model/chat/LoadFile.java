/*
 * Serializable wrapper around two lists, Files entries under file_infos and string ids under
 * client_ids, both starting empty.
 */
package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class LoadFile implements Serializable {
    @ElementAlias("file_infos")
    private ArrayList<Files> file_infos = new ArrayList<>();

    @ElementAlias("client_ids")
    private ArrayList<String> client_ids = new ArrayList<String>();

    public LoadFile() {
    }

    /**
     * Stores the given lists themselves, not copies.
     */
    public LoadFile(ArrayList<Files> file_infos, ArrayList<String> client_ids) {
        this.file_infos = file_infos;
        this.client_ids = client_ids;
    }
}
