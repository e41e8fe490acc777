/*
 * Serializable holder of three @ElementAlias-tagged Integer counters with Lombok @Data accessors,
 * equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class CountChiaSe implements Serializable {
    /**
     * Each counter starts at 0 rather than null, though a setter can still store null.
     */
    @ElementAlias("count_dang_chia_se")
    private Integer countDangChiaSe=0;
    @ElementAlias("count_so_yeu_cau_cho_chap_nhan_chia_se")
    private Integer countSoYeuCauChoChapNhanChiaSe=0;
    @ElementAlias("count_duoc_chia_se")
    private Integer countDuocChiaSe=0;
}
