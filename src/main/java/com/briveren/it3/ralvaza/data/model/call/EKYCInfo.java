/*
 * Holds six string values in a serializable Lombok data class, each field annotated with an
 * ElementAlias identical to its own name.
 */
package com.briveren.it3.ralvaza.data.model.call;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

/**
 * Only the all-arguments constructor exists, so callers must pass all six strings in declaration
 * order.
 */
@Data
@AllArgsConstructor
@ToString
public class EKYCInfo implements Serializable {
    @ElementAlias("info")
    private String info;
    @ElementAlias("compare")
    private String compare;
    @ElementAlias("liveness")
    private String liveness;
    @ElementAlias("maskedFace")
    private String maskedFace;
    @ElementAlias("livenessCardFront")
    private String livenessCardFront;
    @ElementAlias("livenessCardRear")
    private String livenessCardRear;
}
