/*
 * Carries the fields for creating a share as a serializable bean, with text fields starting empty,
 * both flags false, and Lombok supplying accessors and equality.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ThemChiaSeIOT implements Serializable {

    @ElementAlias("patientId")
    private String patientId = "";

    @ElementAlias("sharedPhoneNumber")
    private String sharedPhoneNumber = "";

    @ElementAlias("relationship")
    private String relationship = "";

    @ElementAlias("indexCodes")
    private String indexCodes = "";

    /**
     * This is a primitive boolean, so it can't be null, and Lombok names its accessors
     * isShareThreshold and setShareThreshold, unlike the boxed field in HoSoChiaSe.
     */
    @ElementAlias("isShareThreshold")
    private boolean isShareThreshold = false;

    @ElementAlias("isShareHealthCheck")
    private boolean isShareHealthCheck = false;

    public ThemChiaSeIOT() {
    }

    public ThemChiaSeIOT(String patientId, String sharedPhoneNumber, String relationship, String indexCodes, boolean isShareThreshold, boolean isShareHealthCheck) {
        this.patientId = patientId;
        this.sharedPhoneNumber = sharedPhoneNumber;
        this.relationship = relationship;
        this.indexCodes = indexCodes;
        this.isShareThreshold = isShareThreshold;
        this.isShareHealthCheck = isShareHealthCheck;
    }
}
