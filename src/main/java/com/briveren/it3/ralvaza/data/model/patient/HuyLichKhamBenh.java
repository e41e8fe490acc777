/*
 * Holds two strings, each kept under two @ElementAlias names, with Lombok @Data accessors.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class HuyLichKhamBenh implements Serializable {

    @ElementAlias("p_ROWID")
    private String p_ROWID;
    @ElementAlias("p_LYDO_HUY")
    private String p_LYDO_HUY;
    @ElementAlias("id")
    private String id;
    @ElementAlias("lyDoHuy")
    private String lyDoHuy;

    /**
     * Sole constructor, so there is no no-arg form; id and lyDoHuy start equal to the arguments,
     * though setters can later make them differ.
     */
    public HuyLichKhamBenh(String p_ROWID, String p_LYDO_HUY) {
        this.p_ROWID = p_ROWID;
        this.p_LYDO_HUY = p_LYDO_HUY;
        this.id = p_ROWID;
        this.lyDoHuy = p_LYDO_HUY;
    }
}
