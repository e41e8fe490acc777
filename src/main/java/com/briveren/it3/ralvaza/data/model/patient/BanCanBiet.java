package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import annotations.b_2;

@Data
@AllArgsConstructor
public class BanCanBiet implements Serializable {
    /**
     * Leaves hinh at its empty-string default; the generated constructor takes hinh third.
     */
    public BanCanBiet(String title, String ngayCn) {
        this.title = title;
        this.ngayCn = ngayCn;
    }

    @b_2("title")
    private String title;
    @b_2("ngay_cn")
    private String ngayCn;
    @b_2("hinh")
    private String hinh = "";
}
