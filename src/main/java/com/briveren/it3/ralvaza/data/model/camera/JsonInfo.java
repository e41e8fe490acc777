/*
 * Holds one flat record of String values, each tagged through ElementAlias with a snake_case key
 * beside its camel-case Java name. Many values have a companion field with the same key plus a
 * _prob suffix. Lombok's @Data supplies the accessors, equals, hashCode and toString. Serializable
 * lets the record travel through Java serialization inside JsonInfoResponse.
 */
package com.briveren.it3.ralvaza.data.model.camera;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

/**
 * Every field starts as an empty string, so getters return "" rather than null unless a setter
 * stores null. The generated equals and hashCode compare all fields.
 */
@Data
public class JsonInfo implements Serializable {
    @ElementAlias("msg_back")
    private String msgBack = "";
    @ElementAlias("birth_day")
    private String birthDay = "";
    @ElementAlias("back_type_id")
    private String backTypeId = "";
    @ElementAlias("citizen_id_prob")
    private String citizenIdProb = "";
    @ElementAlias("recent_location")
    private String recentLocation = "";
    @ElementAlias("id_probs")
    private String idProbs = "";
    @ElementAlias("type_id")
    private String typeId = "";
    @ElementAlias("issue_place")
    private String issuePlace = "";
    @ElementAlias("nation_policy")
    private String nationPolicy = "";
    /**
     * Like every other _prob field, this is held as a String, so any numeric use needs parsing by
     * the caller.
     */
    @ElementAlias("name_prob")
    private String nameProb = "";
    @ElementAlias("nationality")
    private String nationality = "";
    @ElementAlias("birth_day_prob")
    private String birthDayProb = "";
    @ElementAlias("card_type")
    private String cardType = "";
    @ElementAlias("gender_prob")
    private String genderProb = "";
    @ElementAlias("name")
    private String name = "";
    @ElementAlias("id")
    private String id = "";
    @ElementAlias("gender")
    private String gender = "";
    @ElementAlias("origin_location")
    private String originLocation = "";
    @ElementAlias("nationality_prob")
    private String nationalityProb = "";
    @ElementAlias("issue_date")
    private String issueDate = "";
    @ElementAlias("recent_location_prob")
    private String recentLocationProb = "";
    @ElementAlias("issue_date_prob")
    private String issueDateProb = "";
    @ElementAlias("citizen_id")
    private String citizenId = "";
    @ElementAlias("valid_date")
    private String validDate = "";
    @ElementAlias("valid_date_prob")
    private String validDateProb = "";
    @ElementAlias("origin_location_prob")
    private String originLocationProb = "";
    @ElementAlias("msg")
    private String msg = "";
    @ElementAlias("birth_place")
    private String birthPlace = "";
    @ElementAlias("birth_place_prob")
    private String birthPlaceProb = "";
}
