/*
 * Declares the business service's device and call endpoints for Retrofit. Registering and removing
 * this device each send a request body. Creating a call sends a CallRequestBody and answers a
 * CallingSession. A call is then accepted or rejected by a session value placed in the URL, which
 * the caller must supply, since nothing is kept between calls.
 */
package com.briveren.it3.ralvaza.data.service;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.DefaultResponse;
import com.briveren.it3.ralvaza.data.model.call.CallInfo;
import com.briveren.it3.ralvaza.data.model.call.CallRequestBody;
import com.briveren.it3.ralvaza.data.model.call.CallingSession;
import com.briveren.it3.ralvaza.data.model.call.DeviceInfo;
import com.briveren.it3.ralvaza.data.model.call.DeviceRegisted;
import com.briveren.it3.ralvaza.data.model.call.DeviceRemoved;

import reactive.ApiSingle;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Push devices of the account and video calls with doctors. Paths resolve relative to the
 * configured base address.
 */
public interface DoctorService {
    @POST("business-service/api/v1/Device/dang-ky-thiet-bi")
    ApiSingle<BaseResponse<DeviceRegisted>> registerDevice(@Body DeviceInfo deviceInfo);

    @POST("business-service/api/v1/Device/xoa-thiet-bi")
    ApiSingle<BaseResponse<DefaultResponse>> removeDevice(@Body DeviceRemoved deviceRemoved);

    @POST("business-service/api/v1/Device/tao-cuoc-goi")
    ApiSingle<BaseResponse<CallingSession>> createCall(@Body CallRequestBody callRequestBody);

    /**
     * The session value replaces {phienCuocGoi} in the path, and Retrofit URL-encodes it there.
     * Accepting answers a CallingSession.
     */
    @PUT("business-service/api/v1/Device/chap-nhan-cuoc-goi/{phienCuocGoi}")
    ApiSingle<BaseResponse<CallingSession>> acceptCall(@Path("phienCuocGoi") String phienCuocGoi);

    /**
     * Rejecting uses the same path form but answers a CallInfo instead of a CallingSession.
     */
    @PUT("business-service/api/v1/Device/tu-choi-cuoc-goi/{phienCuocGoi}")
    ApiSingle<BaseResponse<CallInfo>> rejectCall(@Path("phienCuocGoi") String phienCuocGoi);
}
