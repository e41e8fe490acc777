/*
 * Holds one record as a Serializable bean: Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString, and each field carries an ElementAlias of its own name. Every field
 * starts non-null (empty string, zero or false), so a no-argument instance has no null fields.
 */
package com.briveren.it3.ralvaza.data.model.home;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import annotations.ElementAlias;

@Data
@NoArgsConstructor
public class ThongBao implements Serializable {
    @ElementAlias("metaData")
    private String metaData = "";
    @ElementAlias("id")
    private Integer id = 0;
    @ElementAlias("tieuDe")
    private String tieuDe = "";
    @ElementAlias("noiDung")
    private String noiDung = "";
    @ElementAlias("createDate")
    private String createDate = "";
    @ElementAlias("isRead")
    private Boolean isRead = false;
    @ElementAlias("isDeleted")
    private Boolean isDeleted = false;
    @ElementAlias("loaiThongBao")
    private String loaiThongBao = "";
    @ElementAlias("maTrangThai")
    private String maTrangThai = "";
    @ElementAlias("objectId")
    private String objectId = "";

    // metaData is not a constructor argument and keeps its default
    public ThongBao(Integer id, String tieuDe, String noiDung, String createDate, Boolean isRead, Boolean isDeleted,
            String loaiThongBao, String maTrangThai, String objectId) {
        // Arguments are stored as given, so a null passed in replaces the non-null default for
        // that field.
        this.id = id;
        this.tieuDe = tieuDe;
        this.noiDung = noiDung;
        this.createDate = createDate;
        this.isRead = isRead;
        this.isDeleted = isDeleted;
        this.loaiThongBao = loaiThongBao;
        this.maTrangThai = maTrangThai;
        this.objectId = objectId;
    }

}
