package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A family relation in the national health record: the relative and how they are related to the holder.
 */
@Data
@NoArgsConstructor
public class QuanHeGiaDinh implements Serializable {
    @ElementAlias("ho_ten")
    private String ho_ten = "";

    @ElementAlias("ten_qhch")
    private String ten_qhch = "";

    @ElementAlias("ngay_sinh")
    private String ngay_sinh = "";
}
