/*
 * Pairs each location kind with a fixed string code, returned by getValue.
 */
package com.briveren.it3.ralvaza.ui.main.bando;

public enum LocationType { CSYT("1006"),ATM("6002"), NHATHUOC("CP09-001") ;
    public String value;
    LocationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
