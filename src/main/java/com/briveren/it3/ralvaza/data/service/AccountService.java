/*
 * Retrofit interface. Each method returns an ApiSingle for the request its annotation describes,
 * with the path resolved against the base address. Every answer is wrapped in a BaseResponse: the
 * Account itself for the read and the profile update, and a DefaultResponse for the rest.
 */
package com.briveren.it3.ralvaza.data.service;

import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.account.UpdateProfileParam;
import com.briveren.it3.ralvaza.data.model.auth.ChangPasswordParam;
import com.briveren.it3.ralvaza.data.model.auth.ChangePhoneNumberParam;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.DefaultResponse;

import reactive.ApiSingle;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * The signed-in account: read it, update the profile, change the password or the phone number.
 * The session token travels in the Authorization header that ServiceFactory adds.
 */
public interface AccountService {
    /**
     * Takes no parameters; the server works out the account from the request alone.
     */
    @GET("auth-service/api/v1/account/current-user")
    ApiSingle<BaseResponse<Account>> getCurrentUser();

    @PUT("auth-service/api/v1/account/update-profile")
    ApiSingle<BaseResponse<Account>> updateProfile(@Body UpdateProfileParam updateProfileParam);

    @PUT("auth-service/api/v1/account/change-password")
    ApiSingle<BaseResponse<DefaultResponse>> changePassword(@Body ChangPasswordParam changPasswordParam);

    /**
     * Uses the same ChangePhoneNumberParam as AuthService.changePhoneNumber, but this is a POST to
     * the OTP endpoint, while that one is a PUT that applies the change.
     */
    @POST("auth-service/api/v1/account/otp-change-phone-number")
    ApiSingle<BaseResponse<DefaultResponse>> guiOTPDoiSDT(@Body ChangePhoneNumberParam changePhoneNumberParam);

    /**
     * A PUT with no body; only the request itself marks the terms as accepted.
     */
    @PUT("auth-service/api/v1/account/accept-terms")
    ApiSingle<BaseResponse<DefaultResponse>> acceptTerms();

    /**
     * A POST with no body.
     */
    @POST("auth-service/api/v1/account/statistic-login")
    ApiSingle<BaseResponse<DefaultResponse>> statisticLogin();
}
