package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

import annotations.b_2;

@Data
@Getter
@Setter
public class ChiSoIot implements Serializable {
    @b_2("tenChiSo")
    public String tenChiSo;
    @b_2("maChiSo")
    public String maChiSo;

    /**
     * This is the only constructor, so there is no no-arg one and both values must be passed.
     */
    public ChiSoIot(String tenChiSo, String maChiSo) {
        this.tenChiSo = tenChiSo;
        this.maChiSo = maChiSo;
    }

}
