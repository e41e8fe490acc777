/*
 * Holds one sharing record as a serializable bean, with its text fields starting empty, its two
 * share flags unset and its status at zero. Lombok's Data generates the accessors, equals,
 * hashCode and toString. Both a no-argument constructor and an all-field constructor exist, so the
 * record can be filled field by field or in one call.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class HoSoChiaSe implements Serializable {

    @ElementAlias("id")
    private String id = "";
    @ElementAlias("systemCode")
    private String systemCode = "";
    @ElementAlias("patientId")
    private String patientId = "";
    @ElementAlias("patientCode")
    private String patientCode = "";
    @ElementAlias("fullName")
    private String fullName = "";
    @ElementAlias("phoneNumber")
    private String phoneNumber = "";
    @ElementAlias("sharedPhoneNumber")
    private String sharedPhoneNumber = "";
    @ElementAlias("sharedFullName")
    private String sharedFullName = "";
    @ElementAlias("relationship")
    private String relationship = "";
    @ElementAlias("indexCodes")
    private String indexCodes = "";
    @ElementAlias("isShareThreshold")
    private Boolean isShareThreshold;
    @ElementAlias("isShareHealthCheck")
    private Boolean isShareHealthCheck;
    @ElementAlias("status")
    private int status = 0;
    @ElementAlias("createdAt")
    private String createdAt = "";
    /**
     * This is the only field in this class without an ElementAlias.
     */
    private String updatedAt = "";

    public HoSoChiaSe() {
    }

    /**
     * Assigns each argument as given, so a null passed in replaces the empty-string default.
     */
    public HoSoChiaSe(String id, String systemCode, String patientId, String patientCode, String fullName, String phoneNumber, String sharedPhoneNumber, String sharedFullName, String relationship, String indexCodes, Boolean isShareThreshold, Boolean isShareHealthCheck, int status, String createdAt, String updatedAt) {
        this.id = id;
        this.systemCode = systemCode;
        this.patientId = patientId;
        this.patientCode = patientCode;
        this.fullName = fullName;
        this.phoneNumber = phoneNumber;
        this.sharedPhoneNumber = sharedPhoneNumber;
        this.sharedFullName = sharedFullName;
        this.relationship = relationship;
        this.indexCodes = indexCodes;
        this.isShareThreshold = isShareThreshold;
        this.isShareHealthCheck = isShareHealthCheck;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

}
