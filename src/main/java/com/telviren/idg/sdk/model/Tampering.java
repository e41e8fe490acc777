/*
 * Pairs a String legality value with a list of warning strings. The setter stores the caller's
 * list reference, so later changes to that list show through getWarning.
 */
package com.telviren.idg.sdk.model;

import java.util.List;

import annotations.ElementAlias;

public class Tampering {
    @ElementAlias("is_legal")
    public String isLegal;
    @ElementAlias("warning")
    public List<String> warning = null;

    public String getIsLegal() {
        return this.isLegal;
    }

    public List<String> getWarning() {
        return this.warning;
    }

    public void setIsLegal(String isLegal) {
        this.isLegal = isLegal;
    }

    public void setWarning(List<String> warning) {
        this.warning = warning;
    }
}
