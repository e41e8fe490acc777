/*
 * Holds the patient id and full name of a shared profile; both default to empty strings.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A profile whose IoT readings are shared.
 */
@Data
@NoArgsConstructor
public class HoSoIOT implements Serializable {
    @ElementAlias("patientId")
    private String patientId = "";

    @ElementAlias("fullName")
    private String fullName = "";
}
