/*
 * Holds what is read from a driver license. Each text value, such as name, birth day, issue date,
 * issue place, locations and validity, usually sits beside a float score under a key ending in
 * _prob. The class also holds card type, nationality, rank, nation policy and slogan fields, a
 * warning list and a nested Tampering object. Fields are public and tagged with their key names
 * through ElementAlias, and the getters and setters only read or write the matching field, with no
 * checks or conversions. Nothing here checks the range of a score or ties a value to its score.
 */
package com.telviren.idg.sdk.model;

import java.util.List;

import annotations.ElementAlias;

public class DriverLicense {
    @ElementAlias("birth_day")
    public String birthDay;
    /**
     * Scores are primitive floats, so one that was never set reads as 0.0, the same as a real
     * zero. The same holds for every _prob field below.
     */
    @ElementAlias("birth_day_prob")
    public float birthDayProb;
    @ElementAlias("citizen_id")
    public String citizenId;
    @ElementAlias("citizen_id_prob")
    public float citizenIdProb;
    /**
     * Snake-case Java name kept as is. Its getter is getExpire_warning.
     */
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
    @ElementAlias("id_prob")
    public float idProb;
    /**
     * Unlike the float scores, this key is held as a String and is never parsed in this class.
     */
    @ElementAlias("id_probs")
    public String idProbs;
    @ElementAlias("issue_date")
    public String issueDate;
    @ElementAlias("issue_date_prob")
    public float issueDateProb;
    @ElementAlias("issue_place")
    public String issuePlace;
    @ElementAlias("issue_place_prob")
    public float issuePlaceProb;
    @ElementAlias("msg")
    public String msg;
    @ElementAlias("name")
    public String name;
    @ElementAlias("name_prob")
    public float nameProb;
    @ElementAlias("origin_location")
    public String originLocation;
    @ElementAlias("origin_location_prob")
    public float originLocationProb;
    @ElementAlias("recent_location")
    public String recentLocation;
    @ElementAlias("recent_location_prob")
    public float recentLocationProb;
    /**
     * Primitive int, so an absent type id reads as 0.
     */
    @ElementAlias("type_id")
    public int typeId;
    @ElementAlias("valid_date")
    public String validDate;
    /**
     * Nested object that stays null until assigned, so check it before reading through it.
     */
    @ElementAlias("tampering")
    public Tampering tampering;
    /**
     * Null rather than empty when never assigned. An empty list and an absent one are different
     * states.
     */
    @ElementAlias("warning_msg")
    public List<String> warning_msg;
    @ElementAlias("card_type")
    public String cardType;
    @ElementAlias("nation_policy")
    public String nationPolicy;
    @ElementAlias("nation_slogan")
    public String nationSlogan;
    @ElementAlias("nationality")
    public String nationality;
    @ElementAlias("rank")
    public String rank;

    /**
     * Getters return fields exactly as stored, so a String can come back null and a score 0.0 when
     * nothing was set.
     */
    public String getBirthDay() {
        return birthDay;
    }

    public float getBirthDayProb() {
        return birthDayProb;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCitizenId() {
        return citizenId;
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

    public float getIdProb() {
        return idProb;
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

    public String getIssuePlace() {
        return issuePlace;
    }

    public float getIssuePlaceProb() {
        return issuePlaceProb;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public float getNameProb() {
        return nameProb;
    }

    public String getNationPolicy() {
        return nationPolicy;
    }

    public String getNationSlogan() {
        return nationSlogan;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public float getOriginLocationProb() {
        return originLocationProb;
    }

    public String getRank() {
        return rank;
    }

    public String getRecentLocation() {
        return recentLocation;
    }

    public float getRecentLocationProb() {
        return recentLocationProb;
    }

    /**
     * Returns the stored Tampering reference, so changes made through it affect this license.
     */
    public Tampering getTampering() {
        return tampering;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getValidDate() {
        return validDate;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds or removes entries changes this
     * object.
     */
    public List<String> getWarning_msg() {
        return warning_msg;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    /**
     * Stores the score exactly as given, with no clamping or rounding.
     */
    public void setBirthDayProb(float birthDayProb) {
        this.birthDayProb = birthDayProb;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public void setCitizenIdProb(float citizenIdProb) {
        this.citizenIdProb = citizenIdProb;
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

    public void setIdProb(float idProb) {
        this.idProb = idProb;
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

    public void setIssuePlace(String issuePlace) {
        this.issuePlace = issuePlace;
    }

    public void setIssuePlaceProb(float issuePlaceProb) {
        this.issuePlaceProb = issuePlaceProb;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameProb(float nameProb) {
        this.nameProb = nameProb;
    }

    public void setNationPolicy(String nationPolicy) {
        this.nationPolicy = nationPolicy;
    }

    public void setNationSlogan(String nationSlogan) {
        this.nationSlogan = nationSlogan;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOriginLocation(String originLocation) {
        this.originLocation = originLocation;
    }

    public void setOriginLocationProb(float originLocationProb) {
        this.originLocationProb = originLocationProb;
    }

    public void setRank(String rank) {
        this.rank = rank;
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
     * Accepts any int without a range check.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getWarning_msg.
     */
    public void setWarning_msg(List<String> warning_msg) {
        this.warning_msg = warning_msg;
    }
}
