/*
 * Gathers eight boolean flags and one String field. Every field is public and has an accessor pair
 * that stores or returns it unchanged, with no check made between flags.
 */
package com.telviren.idg.sdk.model;

import annotations.ElementAlias;

public class ValidationObject {
    /**
     * All eight flags are primitive booleans, so an instance built without setting them reports
     * false for each rather than an unknown state.
     */
    @ElementAlias("expire_card")
    public boolean expire_card;
    @ElementAlias("liveness_card")
    public boolean liveness_card;
    @ElementAlias("liveness_face")
    public boolean liveness_face;
    @ElementAlias("masked_face")
    public boolean masked_face;
    @ElementAlias("number_card_valid")
    public boolean number_card_valid;
    /**
     * The spelling sampe is shared by the field, its tag and both accessors. Changing the field
     * name does not change the tag string.
     */
    @ElementAlias("sampe_type_card")
    public boolean sampe_type_card;
    @ElementAlias("show_ocr_success")
    public boolean show_ocr_success;
    @ElementAlias("show_sampe_type")
    public boolean show_sampe_type;
    /**
     * version_server is the only non-boolean field; it reads null until set.
     */
    @ElementAlias("version_server")
    public String version_server;

    /**
     * Returns the same masked_face field as isMasked_face below, so the two readers always agree.
     * One uses the get prefix and the other the is prefix.
     */
    public boolean getMasked_face() {
        return this.masked_face;
    }

    public String getVersion_server() {
        return this.version_server;
    }

    public boolean isExpire_card() {
        return this.expire_card;
    }

    public boolean isLiveness_card() {
        return this.liveness_card;
    }

    public boolean isLiveness_face() {
        return this.liveness_face;
    }

    public boolean isMasked_face() {
        return this.masked_face;
    }

    public boolean isNumber_card_valid() {
        return this.number_card_valid;
    }

    public boolean isSampe_type_card() {
        return this.sampe_type_card;
    }

    public boolean isShow_ocr_success() {
        return this.show_ocr_success;
    }

    public boolean isShow_sampe_type() {
        return this.show_sampe_type;
    }

    public void setExpire_card(boolean expire_card) {
        this.expire_card = expire_card;
    }

    public void setLiveness_card(boolean liveness_card) {
        this.liveness_card = liveness_card;
    }

    public void setLiveness_face(boolean liveness_face) {
        this.liveness_face = liveness_face;
    }

    public void setMasked_face(boolean masked_face) {
        this.masked_face = masked_face;
    }

    public void setNumber_card_valid(boolean number_card_valid) {
        this.number_card_valid = number_card_valid;
    }

    public void setSampe_type_card(boolean sampe_type_card) {
        this.sampe_type_card = sampe_type_card;
    }

    public void setShow_ocr_success(boolean show_ocr_success) {
        this.show_ocr_success = show_ocr_success;
    }

    public void setShow_sampe_type(boolean show_sampe_type) {
        this.show_sampe_type = show_sampe_type;
    }

    public void setVersion_server(String version_server) {
        this.version_server = version_server;
    }
}
