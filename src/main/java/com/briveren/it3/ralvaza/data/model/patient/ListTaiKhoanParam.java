/*
 * Holds one account entry, linking a patient to a phone number and a hospital, as a serializable
 * bean whose fields each carry an alias of the same name. Lombok's @Data supplies the accessors,
 * equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ListTaiKhoanParam implements Serializable {
    @ElementAlias(value = "id")
    private Integer id;
    @ElementAlias(value = "phoneNumber")
    private String phoneNumber;
    @ElementAlias(value = "patientId")
    private String patientId;
    @ElementAlias(value = "hospitalCode")
    private String hospitalCode;
    @ElementAlias(value = "hospitalName")
    private String hospitalName;
    @ElementAlias(value = "relationShip")
    private String relationShip;
    @ElementAlias(value = "birthDate")
    private String birthDate;
    @ElementAlias(value = "gender")
    private String gender;
    @ElementAlias(value = "patientName")
    private String patientName;
    @ElementAlias(value = "createdDate")
    private Long createdDate;
    @ElementAlias(value = "hospitalId")
    private Integer hospitalId;
    /**
     * This is the only field without an alias, and the only one the eleven-argument constructor
     * leaves untouched, so every new instance starts as false. Being primitive, it can never be
     * null, and Lombok names its accessors isCheck and setCheck.
     */
    private boolean check = false;

    public ListTaiKhoanParam() {
    }

    public ListTaiKhoanParam(Integer id, String phoneNumber, String patientId, String hospitalCode, String hospitalName, String relationShip, String birthDate, String gender, String patientName, Long createdDate, Integer hospitalId) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.patientId = patientId;
        this.hospitalCode = hospitalCode;
        this.hospitalName = hospitalName;
        this.relationShip = relationShip;
        this.birthDate = birthDate;
        this.gender = gender;
        this.patientName = patientName;
        this.createdDate = createdDate;
        this.hospitalId = hospitalId;
    }
}
