/*
 * Pairs a Long id with a link string, with Lombok accessors and equality and two constructors.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class AnhDinhKem implements Serializable {
    @ElementAlias("id")
    private Long id;
    @ElementAlias("linkHinh")
    private String linkHinh = "";

    public AnhDinhKem() {
    }

    /**
     * This overwrites the empty-string default, so passing null leaves linkHinh null, while the
     * no-argument form keeps id null.
     */
    public AnhDinhKem(Long id, String linkHinh) {
        this.id = id;
        this.linkHinh = linkHinh;
    }
}
