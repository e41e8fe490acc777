/*
 * Holds a serializable list of Files under the files alias, with Lombok's @Data generating
 * accessors, equals and hashCode.
 */
package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;
import java.util.List;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class MetaData implements Serializable {
    @ElementAlias("files")
    private List<Files> files;

    public boolean canEqual(Object o) {
        return o instanceof MetaData;
    }
}
