package com.briveren.it3.ralvaza.data.service;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;

import okhttp3.MultipartBody;
import reactive.ApiSingle;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads one file and answers the address it is kept under.
 */
public interface FileService {
    @Multipart
    @POST("file-service/api/v1/File/upload")
    ApiSingle<BaseResponse<UrlFileResponse>> uploadFile(@Part MultipartBody.Part file);
}
