/*
 * Numbers marker kinds 1 to 5 in declaration order; getValue returns that number.
 */
package com.briveren.it3.ralvaza.ui.main.bando;

public enum MarkerType {
    CSYT(1), ATM(2), FOCUS(3), OTHER(4), NHATHUOC(5);
    public int value;
    MarkerType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
