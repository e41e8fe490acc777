/*
 * Declares two eKYC endpoints for Retrofit. One is a multipart upload of three image parts that
 * answers a UrlFilesResponse, and the other is a POST of an EKYCInfo body that answers a
 * DefaultResponse.
 */
package com.briveren.it3.ralvaza.data.service;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.DefaultResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFilesResponse;
import com.briveren.it3.ralvaza.data.model.call.EKYCInfo;

import okhttp3.MultipartBody;
import reactive.ApiSingle;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Verifies the health-record owner: the ID-card photos (front, back, portrait) and then the
 * eKYC results for them.
 */
public interface EKYCService {
    @Multipart
    @POST("business-service/api/v1/EKYC/upload-anh-cccd")
    ApiSingle<BaseResponse<UrlFilesResponse>> uploadAnhCCCD(@Part MultipartBody.Part anhMatTruoc, @Part MultipartBody.Part anhMatSau, @Part MultipartBody.Part anhChanDung);

    @POST("business-service/api/v1/EKYC/xac-thuc-cccd")
    ApiSingle<BaseResponse<DefaultResponse>> xacThucCCCD(@Body EKYCInfo ekycInfo);
}
