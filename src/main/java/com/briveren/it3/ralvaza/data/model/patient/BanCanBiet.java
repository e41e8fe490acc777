/*
 * Carries three String fields as a Lombok @Data bean with generated accessors and two
 * constructors.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import annotations.ElementAlias;

@Data
@AllArgsConstructor
public class BanCanBiet implements Serializable {
    /**
     * The two-argument form leaves hinh at its empty-string default, whereas the generated
     * three-argument constructor assigns it.
     */
    public BanCanBiet(String title, String ngayCn) {
        this.title = title;
        this.ngayCn = ngayCn;
    }

    @ElementAlias("title")
    private String title;
    @ElementAlias("ngay_cn")
    private String ngayCn;
    @ElementAlias("hinh")
    private String hinh = "";
}
