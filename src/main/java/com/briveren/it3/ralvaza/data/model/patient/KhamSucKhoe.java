/*
 * A serializable record of five string fields, each tagged with an @ElementAlias name; Lombok
 * @Data supplies accessors, equals, hashCode and toString, and every field is null until set.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class KhamSucKhoe implements Serializable {

    @ElementAlias("MABA")
    private String maBA;

    @ElementAlias("NGAYKHAM")
    private String ngayKham;

    @ElementAlias("CONGTYLAMVIEC")
    private String congTyLamViec;

    @ElementAlias("KETLUANKHAM")
    private String ketLuanKham;

    @ElementAlias("URLFILEKSK")
    private String urlFileKSK;
}
