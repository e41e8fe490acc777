/*
 * Carries one String tagged masked, with a plain getter and setter and no checks.
 */
package com.telviren.idg.sdk.model;

import annotations.ElementAlias;

public class MaskedObject {
    @ElementAlias("masked")
    public String masked;

    public String getMasked() {
        return this.masked;
    }

    public void setMasked(String masked) {
        this.masked = masked;
    }
}
