/*
 * Serializable pair of String values, each with an @ElementAlias, exposed both as public fields
 * and through Lombok accessors.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

import annotations.ElementAlias;

@Data
@Getter
@Setter
public class ChiSoIot implements Serializable {
    @ElementAlias("tenChiSo")
    public String tenChiSo;
    @ElementAlias("maChiSo")
    public String maChiSo;

    /**
     * No no-arg constructor exists here, so callers must supply both values, in this order.
     */
    public ChiSoIot(String tenChiSo, String maChiSo) {
        this.tenChiSo = tenChiSo;
        this.maChiSo = maChiSo;
    }

}
