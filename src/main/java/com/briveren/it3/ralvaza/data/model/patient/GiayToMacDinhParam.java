package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class GiayToMacDinhParam implements Serializable {
    @ElementAlias("idGiayTo")
    private String idGiayTo;

    public GiayToMacDinhParam() {
        idGiayTo = "";
    }

    /**
     * Stores the argument as given, so null stays null, unlike the no-argument constructor's "".
     */
    public GiayToMacDinhParam(String idGiayTo) {
        this.idGiayTo = idGiayTo;
    }

    // Declared explicitly so it stays public; Lombok's generated one would be protected.
    public boolean canEqual(Object o) {
        return o instanceof GiayToMacDinhParam;
    }
}
