/*
 * A generic envelope for one response. It carries error strings, a log id, a message, dataSign and
 * dataBase64 text, a server version and a challenge code, and it keeps the body in object as
 * whatever type the user picks for Data. Fields are public and tagged with their key names through
 * ElementAlias. Each getter or setter only reads or writes the matching field, so direct access
 * and accessor access always see the same state.
 */
package com.telviren.idg.sdk.model;

import java.util.List;

import annotations.ElementAlias;

/**
 * Data is the body's type. The class places no bound on it, so any class can be used.
 */
public class BaseResultResponse<Data> {
    @ElementAlias("errors")
    public List<String> errors;

    @ElementAlias("logID")
    public String logID;

    @ElementAlias("message")
    public String message;

    @ElementAlias("object")
    public Data object;

    @ElementAlias("dataSign")
    public String dataSign;

    @ElementAlias("dataBase64")
    public String dataBase64;

    @ElementAlias("server_version")
    public String server_version;

    @ElementAlias("challengeCode")
    public String challengeCode;

    public String getChallengeCode() {
        return challengeCode;
    }

    public String getDataBase64() {
        return dataBase64;
    }

    public String getDataSign() {
        return dataSign;
    }

    public List<String> getErrors() {
        // Returns the stored list itself, not a copy, so a caller's edits change this response.
        return errors;
    }

    public String getLogID() {
        return logID;
    }

    public String getMessage() {
        return message;
    }

    public Data getObject() {
        return object;
    }

    public String getServer_version() {
        return server_version;
    }

    public void setChallengeCode(String challengeCode) {
        this.challengeCode = challengeCode;
    }

    public void setDataBase64(String dataBase64) {
        this.dataBase64 = dataBase64;
    }

    public void setDataSign(String dataSign) {
        this.dataSign = dataSign;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(Data object) {
        this.object = object;
    }

    public void setServer_version(String server_version) {
        this.server_version = server_version;
    }
}
