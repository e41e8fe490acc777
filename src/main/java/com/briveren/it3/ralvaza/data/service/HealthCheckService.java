/*
 * Declares three Retrofit GET lookups in the business service's health-check section, each
 * answering a ListResponse inside a BaseResponse. Places are listed by maCha and cap, hospitals
 * are narrowed by a place code and a keyword, and the check list is narrowed by facility and a
 * date range.
 */
package com.briveren.it3.ralvaza.data.service;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.healthcheck.BenhVienKSK;
import com.briveren.it3.ralvaza.data.model.healthcheck.DiaPhuongKSK;
import com.briveren.it3.ralvaza.data.model.patient.KhamSucKhoe;

import reactive.ApiSingle;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Health checks (khám sức khỏe): the places by level, their hospitals, and the check list of a
 * hospital.
 */
public interface HealthCheckService {
    /**
     * Both keys are Strings, so cap is sent as text, and either key is left off the URL when it is
     * null.
     */
    @GET("business-service/api/v1/KhamSucKhoe/dia-phuong")
    ApiSingle<BaseResponse<ListResponse<DiaPhuongKSK>>> loadDiaPhuongKSK(@Query("maCha") String maCha, @Query("cap") String cap);

    @GET("business-service/api/v1/KhamSucKhoe/benh-vien")
    ApiSingle<BaseResponse<ListResponse<BenhVienKSK>>> loadBenhVienKSK(@Query("maDiaPhuong") String maDiaPhuong, @Query("keyword") String keyword);

    /**
     * tuNgay and denNgay are sent as the caller formats them, and nothing here checks that one
     * comes before the other.
     */
    @GET("business-service/api/v1/KhamSucKhoe/danh-sach")
    ApiSingle<BaseResponse<ListResponse<KhamSucKhoe>>> dsKhamSucKhoe(@Query("maCSYT") String maCSYT, @Query("tuNgay") String tuNgay, @Query("denNgay") String denNgay);
}
