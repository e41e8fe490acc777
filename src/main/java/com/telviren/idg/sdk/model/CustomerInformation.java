/*
 * Carries one customer's identity strings, a nested ExtraInfoObject and four progress flags. It
 * can turn the identity part into an org.json object. Fields are public and tagged with key names
 * through ElementAlias, so they can be filled by assignment or through the setters. toJSON writes
 * all sixteen string fields plus extra_info, each under a fixed snake_case key, and writes none of
 * the flags. toStringJson renders that object as text, so it depends on toJSON and, for
 * extra_info, on ExtraInfoObject.toJSON.
 */
package com.telviren.idg.sdk.model;

import org.json.JSONObject;

import annotations.ElementAlias;

public class CustomerInformation {
    @ElementAlias("address")
    public String address;
    @ElementAlias("card_id")
    public String card_id;
    @ElementAlias("customer_id")
    public String customer_id;
    @ElementAlias("dob")
    public String dob;
    @ElementAlias("driver_license_id")
    public String driver_license_id;
    @ElementAlias("extra_info")
    public ExtraInfoObject extra_info;
    @ElementAlias("fullname")
    public String fullname;
    @ElementAlias("gender")
    public String gender;
    @ElementAlias("hometown")
    public String hometown;
    @ElementAlias("ipfs")
    public String ipfs;
    @ElementAlias("military_id")
    public String military_id;
    @ElementAlias("nationality")
    public String nationality;
    @ElementAlias("other_id")
    public String other_id;
    @ElementAlias("other_type")
    public String other_type;
    @ElementAlias("passport_id")
    public String passport_id;
    @ElementAlias("police_id")
    public String police_id;
    @ElementAlias("title")
    public String title;

    /**
     * These three flags are transient, so serializers that honour the modifier skip them. toJSON
     * never writes them either, and each one starts as false.
     */
    public transient boolean isOcrSuccess = false;
    public transient boolean isCompareSuccess = false;
    public transient boolean isLivenessSuccess = false;
    /**
     * Unlike the three flags above, this one is not transient, so a serializer that skips
     * transient fields still keeps it. toJSON leaves it out all the same.
     */
    public boolean isMarkedSucess = false;

    public String getAddress() {
        return address;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getDob() {
        return dob;
    }

    public String getDriver_license_id() {
        return driver_license_id;
    }

    public ExtraInfoObject getExtra_info() {
        return extra_info;
    }

    public String getFullname() {
        return fullname;
    }

    public String getGender() {
        return gender;
    }

    public String getHometown() {
        return hometown;
    }

    public String getIpfs() {
        return ipfs;
    }

    public String getMilitary_id() {
        return military_id;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOther_id() {
        return other_id;
    }

    public String getOther_type() {
        return other_type;
    }

    public String getPassport_id() {
        return passport_id;
    }

    public String getPolice_id() {
        return police_id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Flag getters use the is prefix and read the same-named fields. The matching setters drop the
     * prefix in their names but assign those same fields.
     */
    public boolean isCompareSuccess() {
        return isCompareSuccess;
    }

    public boolean isLivenessSuccess() {
        return isLivenessSuccess;
    }

    public boolean isMarkedSucess() {
        return isMarkedSucess;
    }

    public boolean isOcrSuccess() {
        return isOcrSuccess;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCompareSuccess(boolean compareSuccess) {
        isCompareSuccess = compareSuccess;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setDriver_license_id(String driver_license_id) {
        this.driver_license_id = driver_license_id;
    }

    public void setExtra_info(ExtraInfoObject extra_info) {
        this.extra_info = extra_info;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setIpfs(String ipfs) {
        this.ipfs = ipfs;
    }

    public void setLivenessSuccess(boolean livenessSuccess) {
        isLivenessSuccess = livenessSuccess;
    }

    public void setMarkedSucess(boolean markedSucess) {
        isMarkedSucess = markedSucess;
    }

    public void setMilitary_id(String military_id) {
        this.military_id = military_id;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOcrSuccess(boolean ocrSuccess) {
        isOcrSuccess = ocrSuccess;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public void setPassport_id(String passport_id) {
        this.passport_id = passport_id;
    }

    public void setPolice_id(String police_id) {
        this.police_id = police_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a new JSONObject on every call, so edits to the result never reach this instance.
     * Keys go in a fixed order, customer_id first and extra_info last. That order matters when a
     * put fails, because only the keys before the failure are present.
     */
    public JSONObject toJSON() {
        JSONObject container = new JSONObject();
        try {
            // A null field is written as JSONObject.NULL so the key still appears with a JSON null
            // value. org.json's put removes a key when handed a plain Java null.
            container.put("customer_id", this.customer_id == null ? JSONObject.NULL: this.customer_id);
            container.put("card_id", this.card_id == null ? JSONObject.NULL: this.card_id);
            container.put("passport_id", this.passport_id == null ? JSONObject.NULL: this.passport_id);
            container.put("driver_license_id", this.driver_license_id == null ? JSONObject.NULL: this.driver_license_id);
            container.put("military_id", this.military_id == null ? JSONObject.NULL: this.military_id);
            container.put("police_id", this.police_id == null ? JSONObject.NULL: this.police_id);
            container.put("other_id", this.other_id == null ? JSONObject.NULL: this.other_id);
            container.put("fullname", this.fullname == null ? JSONObject.NULL: this.fullname);
            container.put("dob", this.dob == null ? JSONObject.NULL: this.dob);
            container.put("gender", this.gender == null ? JSONObject.NULL: this.gender);
            container.put("address", this.address == null ? JSONObject.NULL: this.address);
            container.put("hometown", this.hometown == null ? JSONObject.NULL: this.hometown);
            container.put("nationality", this.nationality == null ? JSONObject.NULL: this.nationality);
            container.put("ipfs", this.ipfs == null ? JSONObject.NULL: this.ipfs);
            container.put("title", this.title == null ? JSONObject.NULL: this.title);
            container.put("other_type", this.other_type == null ? JSONObject.NULL: this.other_type);
            // extra_info is nested as the object its own toJSON returns, so its keys, and the rule
            // that can leave out hash_rear, come from ExtraInfoObject.
            container.put("extra_info", this.extra_info == null ? JSONObject.NULL: this.extra_info.toJSON());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return container;

    }

    /**
     * Returns toJSON's object as compact JSON text. The catch only covers a failure in toString,
     * since toJSON already handles its own exceptions.
     */
    public String toStringJson() {
        try {
            return toJSON().toString();
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception. A successful call yields at least {}, so an empty
        // string here always means the conversion failed.
        return "";
    }
}
