/*
 * A serializable holder of four values, each field tagged with an @ElementAlias name; Lombok @Data
 * supplies accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class HomeChucNang implements Serializable {

    @ElementAlias("SRC_DRAWABLE")
    private Integer srcDrawable;

    @ElementAlias("TEN_CHUCNANG")
    private String tenChucNang;

    @ElementAlias("Ma_CHUCNANG")
    private String maChucNang;

    @ElementAlias("TAI_KHAM_COUNT")
    private Integer taiKhamCount;

    /**
     * Gives srcDrawable -1 and taiKhamCount 0 instead of null, so unboxing their getters on a
     * fresh instance cannot throw.
     */
    public HomeChucNang() {
        this.srcDrawable = -1;
        this.tenChucNang = null;
        this.maChucNang = null;
        this.taiKhamCount = 0;
    }

    public HomeChucNang(Integer srcDrawable, String tenChucNang, String maChucNang) {
        this.srcDrawable = srcDrawable;
        this.tenChucNang = tenChucNang;
        this.maChucNang = maChucNang;
        this.taiKhamCount = 0;
    }
}
