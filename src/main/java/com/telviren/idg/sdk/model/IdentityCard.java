/*
 * Holds what is read from an identity card. Text values such as name, birth day, issue date and
 * place, nationality, locations and valid date are mostly paired with a float score. The class
 * also holds a card type, two int type ids, expiry warnings, a warning list and a nested Tampering
 * object. Fields are public and tagged with their key names through ElementAlias, and the getters
 * and setters only read or write those fields, with no checks, copies or conversions. Two score
 * fields take other shapes: idProbs is text and issueDateProbs is a list.
 */
package com.telviren.idg.sdk.model;

import java.util.List;

import annotations.ElementAlias;

public class IdentityCard {
    /**
     * Primitive int like typeId, so an absent value reads as 0.
     */
    @ElementAlias("back_type_id")
    public int backTypeId;
    @ElementAlias("back_expire_warning")
    public String back_expire_warning;
    @ElementAlias("birth_day")
    public String birthDay;
    @ElementAlias("birth_day_prob")
    public float birthDayProb;
    @ElementAlias("card_type")
    public String cardType;
    /**
     * Primitive float score that reads 0.0 when never set, the same as a real zero. The same holds
     * for birthDayProb above and every _prob field below.
     */
    @ElementAlias("citizen_id_prob")
    public float citizenIdProb;
    @ElementAlias("expire_warning")
    public String expire_warning;
    @ElementAlias("gender")
    public String gender;
    @ElementAlias("gender_prob")
    public float genderProb;
    @ElementAlias("id")
    public String id;
    @ElementAlias("id_fake_prob")
    public float idFakeProb;
    /**
     * Held as a String, not a float like the other scores, and never parsed here.
     */
    @ElementAlias("id_probs")
    public String idProbs;
    @ElementAlias("issue_date")
    public String issueDate;
    /**
     * A boxed Float list, so its elements may be null, unlike the primitive scores. The explicit
     * null matches the default and means no list until one is assigned.
     */
    @ElementAlias("issue_date_probs")
    public List<Float> issueDateProbs = null;
    @ElementAlias("issue_date_prob")
    public float issueDateProb;
    @ElementAlias("issue_place")
    public String issuePlace;
    @ElementAlias("issue_place_prob")
    public float issuePlaceProb;
    /**
     * The key msg maps to a Java field named message, so Java code reaches it through getMessage
     * and setMessage.
     */
    @ElementAlias("msg")
    public String message;
    @ElementAlias("name")
    public String name;
    @ElementAlias("name_prob")
    public float nameProb;
    @ElementAlias("nationality")
    public String nationality;
    @ElementAlias("nationality_prob")
    public float nationalityProb;
    @ElementAlias("origin_location")
    public String originLocation;
    @ElementAlias("origin_location_prob")
    public float originLocationProb;
    @ElementAlias("recent_location")
    public String recentLocation;
    @ElementAlias("recent_location_prob")
    public float recentLocationProb;
    /**
     * Null until assigned. getTampering returns this same reference.
     */
    @ElementAlias("tampering")
    public Tampering tampering;
    @ElementAlias("type_id")
    public int typeId;
    @ElementAlias("valid_date")
    public String validDate;
    @ElementAlias("valid_date_prob")
    public float validDateProb;
    /**
     * Null, not empty, when never assigned.
     */
    @ElementAlias("warning_msg")
    public List<String> warning_msg;

    public int getBackTypeId() {
        return backTypeId;
    }

    public String getBack_expire_warning() {
        return back_expire_warning;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public float getBirthDayProb() {
        return birthDayProb;
    }

    public String getCardType() {
        return cardType;
    }

    public float getCitizenIdProb() {
        return citizenIdProb;
    }

    public String getExpire_warning() {
        return expire_warning;
    }

    public String getGender() {
        return gender;
    }

    public float getGenderProb() {
        return genderProb;
    }

    public String getId() {
        return id;
    }

    public float getIdFakeProb() {
        return idFakeProb;
    }

    public String getIdProbs() {
        return idProbs;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public float getIssueDateProb() {
        return issueDateProb;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this card's data.
     */
    public List<Float> getIssueDateProbs() {
        return issueDateProbs;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public float getIssuePlaceProb() {
        return issuePlaceProb;
    }

    /**
     * Returns the value stored under the msg key.
     */
    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public float getNameProb() {
        return nameProb;
    }

    public String getNationality() {
        return nationality;
    }

    public float getNationalityProb() {
        return nationalityProb;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public float getOriginLocationProb() {
        return originLocationProb;
    }

    public String getRecentLocation() {
        return recentLocation;
    }

    public float getRecentLocationProb() {
        return recentLocationProb;
    }

    public Tampering getTampering() {
        return tampering;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getValidDate() {
        return validDate;
    }

    public float getValidDateProb() {
        return validDateProb;
    }

    public List<String> getWarning_msg() {
        return warning_msg;
    }

    public void setBackTypeId(int backTypeId) {
        this.backTypeId = backTypeId;
    }

    public void setBack_expire_warning(String back_expire_warning) {
        this.back_expire_warning = back_expire_warning;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthDayProb(float birthDayProb) {
        this.birthDayProb = birthDayProb;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCitizenIdProb(float citizenIdProb) {
        this.citizenIdProb = citizenIdProb;
    }

    public void setExpire_warning(String expire_warning) {
        this.expire_warning = expire_warning;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderProb(float genderProb) {
        this.genderProb = genderProb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdFakeProb(float idFakeProb) {
        this.idFakeProb = idFakeProb;
    }

    public void setIdProbs(String idProbs) {
        this.idProbs = idProbs;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setIssueDateProb(float issueDateProb) {
        this.issueDateProb = issueDateProb;
    }

    /**
     * Keeps the given reference. Passing null puts the field back in its starting state.
     */
    public void setIssueDateProbs(List<Float> issueDateProbs) {
        this.issueDateProbs = issueDateProbs;
    }

    public void setIssuePlace(String issuePlace) {
        this.issuePlace = issuePlace;
    }

    public void setIssuePlaceProb(float issuePlaceProb) {
        this.issuePlaceProb = issuePlaceProb;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameProb(float nameProb) {
        this.nameProb = nameProb;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationalityProb(float nationalityProb) {
        this.nationalityProb = nationalityProb;
    }

    public void setOriginLocation(String originLocation) {
        this.originLocation = originLocation;
    }

    public void setOriginLocationProb(float originLocationProb) {
        this.originLocationProb = originLocationProb;
    }

    public void setRecentLocation(String recentLocation) {
        this.recentLocation = recentLocation;
    }

    public void setRecentLocationProb(float recentLocationProb) {
        this.recentLocationProb = recentLocationProb;
    }

    public void setTampering(Tampering tampering) {
        this.tampering = tampering;
    }

    /**
     * Takes any int. Nothing ties it to backTypeId or checks its range.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setValidDateProb(float validDateProb) {
        this.validDateProb = validDateProb;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show through getWarning_msg.
     */
    public void setWarning_msg(List<String> warning_msg) {
        this.warning_msg = warning_msg;
    }
}
