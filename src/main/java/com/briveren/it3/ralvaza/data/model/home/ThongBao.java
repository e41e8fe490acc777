package com.briveren.it3.ralvaza.data.model.home;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import annotations.b_2;

/**
 * Field initializers give a no-argument instance non-null defaults: empty strings, id 0, and both
 * flags false.
 */
@Data
@NoArgsConstructor
public class ThongBao implements Serializable {
    @b_2("metaData")
    private String metaData = "";
    @b_2("id")
    private Integer id = 0;
    @b_2("tieuDe")
    private String tieuDe = "";
    @b_2("noiDung")
    private String noiDung = "";
    @b_2("createDate")
    private String createDate = "";
    /**
     * Since isRead and isDeleted are Boolean wrappers, Lombok names their accessors
     * getIsRead/setIsRead and getIsDeleted/setIsDeleted.
     */
    @b_2("isRead")
    private Boolean isRead = false;
    @b_2("isDeleted")
    private Boolean isDeleted = false;
    @b_2("loaiThongBao")
    private String loaiThongBao = "";
    @b_2("maTrangThai")
    private String maTrangThai = "";
    @b_2("objectId")
    private String objectId = "";

    // metaData is not a constructor argument and keeps its default
    public ThongBao(Integer id, String tieuDe, String noiDung, String createDate, Boolean isRead, Boolean isDeleted,
            String loaiThongBao, String maTrangThai, String objectId) {
        // These assignments replace every default except metaData, including with null if null is
        // passed.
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
