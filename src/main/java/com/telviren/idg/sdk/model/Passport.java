/*
 * Holds text fields such as name, birth date, nationality and passport number, each with a float
 * confidence where one exists, plus a nested Tampering result and a list of warning strings. Every
 * field is public and also has a getter and setter that store or return it unchanged, so the class
 * does no parsing, range checking or cross-field validation. Text fields use snake_case Java names
 * and most confidence fields use camelCase ones; each field carries an ElementAlias tag.
 */
package com.telviren.idg.sdk.model;

import java.util.List;

import annotations.ElementAlias;

/**
 * Has only the implicit constructor, so a new instance starts with null for every String, List and
 * Tampering field and 0.0f for every float.
 */
public class Passport {
    @ElementAlias("birth_day")
    public String birth_day;
    /**
     * Shows the naming split: the Java field is birthDayProb while its tag reads birth_day_prob.
     * Renaming the field leaves the tag string as it is, and the getter and setter names follow
     * the field, not the tag.
     */
    @ElementAlias("birth_day_prob")
    public float birthDayProb;
    @ElementAlias("birth_place")
    public String birth_place;
    /**
     * Each confidence value is a primitive float, so an unset one reads 0.0f, the same as a
     * reported zero. Code cannot tell missing from zero using this field alone.
     */
    @ElementAlias("birth_place_prob")
    public float birthPlaceProb;
    @ElementAlias("card_sub_type")
    public String card_sub_type;
    @ElementAlias("card_sub_type_prob")
    public float cardSubTypeProb;
    /**
     * card_type has no matching confidence field, unlike card_sub_type just above.
     */
    @ElementAlias("card_type")
    public String card_type;
    @ElementAlias("citizen_id")
    public String citizen_id;
    @ElementAlias("citizen_id_prob")
    public float citizenIdProb;
    @ElementAlias("code_number")
    public String code_number;
    @ElementAlias("code_number_prob")
    public float codeNumberProb;
    /**
     * expire_warning is kept as a String, not a boolean, so it holds whatever text was stored; the
     * class does not interpret it.
     */
    @ElementAlias("expire_warning")
    public String expire_warning;
    @ElementAlias("gender")
    public String gender;
    @ElementAlias("gender_prob")
    public float genderProb;
    /**
     * id has both a float idProb and a String idProbs. The plural form is text, not a number, so
     * it cannot be compared with idProb without parsing.
     */
    @ElementAlias("id")
    public String id;
    @ElementAlias("id_fake_prob")
    public float idFakeProb;
    @ElementAlias("id_prob")
    public float idProb;
    @ElementAlias("id_probs")
    public String idProbs;
    @ElementAlias("issue_date")
    public String issue_date;
    @ElementAlias("issue_date_prob")
    public float issueDateProb;
    @ElementAlias("issue_place")
    public String issue_place;
    @ElementAlias("issue_place_prob")
    public float issuePlaceProb;
    @ElementAlias("msg")
    public String msg;
    @ElementAlias("name")
    public String name;
    @ElementAlias("name_prob")
    public float nameProb;
    @ElementAlias("nationality")
    public String nationality;
    @ElementAlias("nationality_prob")
    public float nationalityProb;
    /**
     * originLocationProb and recentLocationProb have no matching text field in this class, so only
     * their confidence values are held here.
     */
    @ElementAlias("origin_location_prob")
    public float originLocationProb;
    @ElementAlias("passport_no")
    public String passport_no;
    @ElementAlias("passport_no_prob")
    public float passportNoProb;
    /**
     * passportNoProbs, like idProbs, is a String sitting beside the float passportNoProb.
     */
    @ElementAlias("passport_no_probs")
    public String passportNoProbs;
    @ElementAlias("recent_location_prob")
    public float recentLocationProb;
    /**
     * The nested Tampering object stays null until set, so callers must check for null before
     * reading its isLegal value or warning list.
     */
    @ElementAlias("tampering")
    public Tampering tampering;
    @ElementAlias("type_id")
    public String type_id;
    @ElementAlias("valid_date")
    public String valid_date;
    @ElementAlias("valid_date_prob")
    public float validDateProb;
    /**
     * The setter stores the caller's list reference without copying, and the getter returns that
     * same reference, so changes made through either holder are seen by both.
     */
    @ElementAlias("warning_msg")
    public List<String> warning_msg;

    public float getBirthDayProb() {
        return this.birthDayProb;
    }

    public float getBirthPlaceProb() {
        return this.birthPlaceProb;
    }

    /**
     * birth_day is a String, so no date format or parsing is enforced; the same holds for
     * issue_date and valid_date.
     */
    public String getBirth_day() {
        return this.birth_day;
    }

    public String getBirth_place() {
        return this.birth_place;
    }

    public float getCardSubTypeProb() {
        return this.cardSubTypeProb;
    }

    public String getCard_sub_type() {
        return this.card_sub_type;
    }

    public String getCard_type() {
        return this.card_type;
    }

    public float getCitizenIdProb() {
        return this.citizenIdProb;
    }

    public String getCitizen_id() {
        return this.citizen_id;
    }

    public float getCodeNumberProb() {
        return this.codeNumberProb;
    }

    public String getCode_number() {
        return this.code_number;
    }

    public String getExpire_warning() {
        return this.expire_warning;
    }

    public String getGender() {
        return this.gender;
    }

    public float getGenderProb() {
        return this.genderProb;
    }

    public String getId() {
        return this.id;
    }

    public float getIdFakeProb() {
        return this.idFakeProb;
    }

    public float getIdProb() {
        return this.idProb;
    }

    public String getIdProbs() {
        return this.idProbs;
    }

    public float getIssueDateProb() {
        return this.issueDateProb;
    }

    public float getIssuePlaceProb() {
        return this.issuePlaceProb;
    }

    public String getIssue_date() {
        return this.issue_date;
    }

    public String getIssue_place() {
        return this.issue_place;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getName() {
        return this.name;
    }

    public float getNameProb() {
        return this.nameProb;
    }

    public String getNationality() {
        return this.nationality;
    }

    public float getNationalityProb() {
        return this.nationalityProb;
    }

    public float getOriginLocationProb() {
        return this.originLocationProb;
    }

    public float getPassportNoProb() {
        return this.passportNoProb;
    }

    public String getPassportNoProbs() {
        return this.passportNoProbs;
    }

    public String getPassport_no() {
        return this.passport_no;
    }

    public float getRecentLocationProb() {
        return this.recentLocationProb;
    }

    /**
     * Returns the stored Tampering reference, which may be null. Changes made through the returned
     * object alter what this Passport holds.
     */
    public Tampering getTampering() {
        return this.tampering;
    }

    public String getType_id() {
        return this.type_id;
    }

    public float getValidDateProb() {
        return this.validDateProb;
    }

    public String getValid_date() {
        return this.valid_date;
    }

    public List<String> getWarning_msg() {
        return this.warning_msg;
    }

    /**
     * Setters accept any value as given, including negative or above-one floats, NaN and null
     * strings.
     */
    public void setBirthDayProb(float birthDayProb) {
        this.birthDayProb = birthDayProb;
    }

    public void setBirthPlaceProb(float birthPlaceProb) {
        this.birthPlaceProb = birthPlaceProb;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public void setCardSubTypeProb(float cardSubTypeProb) {
        this.cardSubTypeProb = cardSubTypeProb;
    }

    public void setCard_sub_type(String card_sub_type) {
        this.card_sub_type = card_sub_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCitizenIdProb(float citizenIdProb) {
        this.citizenIdProb = citizenIdProb;
    }

    public void setCitizen_id(String citizen_id) {
        this.citizen_id = citizen_id;
    }

    public void setCodeNumberProb(float codeNumberProb) {
        this.codeNumberProb = codeNumberProb;
    }

    public void setCode_number(String code_number) {
        this.code_number = code_number;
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

    public void setIdProb(float idProb) {
        this.idProb = idProb;
    }

    public void setIdProbs(String idProbs) {
        this.idProbs = idProbs;
    }

    public void setIssueDateProb(float issueDateProb) {
        this.issueDateProb = issueDateProb;
    }

    public void setIssuePlaceProb(float issuePlaceProb) {
        this.issuePlaceProb = issuePlaceProb;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public void setIssue_place(String issue_place) {
        this.issue_place = issue_place;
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

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationalityProb(float nationalityProb) {
        this.nationalityProb = nationalityProb;
    }

    public void setOriginLocationProb(float originLocationProb) {
        this.originLocationProb = originLocationProb;
    }

    public void setPassportNoProb(float passportNoProb) {
        this.passportNoProb = passportNoProb;
    }

    public void setPassportNoProbs(String passportNoProbs) {
        this.passportNoProbs = passportNoProbs;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public void setRecentLocationProb(float recentLocationProb) {
        this.recentLocationProb = recentLocationProb;
    }

    public void setTampering(Tampering tampering) {
        this.tampering = tampering;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setValidDateProb(float validDateProb) {
        this.validDateProb = validDateProb;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    /**
     * Passing null clears the warning list. Passing a list shares it with the caller rather than
     * copying it.
     */
    public void setWarning_msg(List<String> warning_msg) {
        this.warning_msg = warning_msg;
    }
}
