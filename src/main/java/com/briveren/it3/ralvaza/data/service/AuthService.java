/*
 * Retrofit interface for signing in and managing accounts. Three token endpoints return a Token,
 * and the rest wrap a BaseResponse. The phone-number OTP calls take the number as a query
 * parameter, register and confirmAccount post JSON bodies, and changePhoneNumber is the only
 * method that takes the Authorization header as an argument.
 */
package com.briveren.it3.ralvaza.data.service;

import com.briveren.it3.ralvaza.data.model.auth.ChangePhoneNumberParam;
import com.briveren.it3.ralvaza.data.model.auth.ConfirmAccountParam;
import com.briveren.it3.ralvaza.data.model.auth.DeleteAccount;
import com.briveren.it3.ralvaza.data.model.auth.FogotPasswordParam;
import com.briveren.it3.ralvaza.data.model.auth.Register;
import com.briveren.it3.ralvaza.data.model.auth.RegisterParam;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.model.auth.TokenParam;
import com.briveren.it3.ralvaza.data.model.auth.TokenParamDorriNex;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.DefaultResponse;

import reactive.ApiSingle;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Log-in, token refresh, registration OTPs and account recovery. The token endpoints answer the
 * token itself, not a BaseResponse; paths resolve relative to the configured base address.
 */
public interface AuthService {
    /**
     * The credentials go in the JSON body of TokenParam.
     */
    @POST("auth-service/oauth/token")
    ApiSingle<Token> token(@Body TokenParam tokenParam);

    /**
     * The grant type and the refresh token both travel in the query string, and there is no body.
     */
    @POST("auth-service/oauth/token/refresh")
    ApiSingle<Token> getRefreshToken(@Query("grant_type") String grantType, @Query("refresh_token") String refreshToken);

    /**
     * A separate token endpoint that takes a TokenParamDorriNex body.
     */
    @POST("auth-service/oauth/token/dorrinex")
    ApiSingle<Token> tokenDORRINEX(@Body TokenParamDorriNex tokenParamDorriNex);

    /**
     * The phone number travels in the query string, not in a body.
     */
    @POST("auth-service/api/v1/otp/send")
    ApiSingle<BaseResponse<DefaultResponse>> sendotp(@Query("phoneNumber") String phoneNumber);

    /**
     * Sends the number and the OTP together, both in the query string.
     */
    @POST("auth-service/api/v1/otp/verify")
    ApiSingle<BaseResponse<DefaultResponse>> authOtp(@Query("phoneNumber") String phoneNumber, @Query("otp") String otp);

    @POST("auth-service/api/v1/otp/resend")
    ApiSingle<BaseResponse<DefaultResponse>> resetOtpRegister(@Query("phoneNumber") String phoneNumber);

    @POST("auth-service/api/v1/account/register")
    ApiSingle<BaseResponse<Register>> register(@Body RegisterParam registerParam);

    @POST("auth-service/api/v1/account/confirm")
    ApiSingle<BaseResponse<DefaultResponse>> confirmAccount(@Body ConfirmAccountParam confirmAccountParam);

    /**
     * The caller passes the whole Authorization header value for this one call.
     */
    @PUT("auth-service/api/v1/account/change-phone-number")
    ApiSingle<BaseResponse<DefaultResponse>> changePhoneNumber(@Header("Authorization") String token, @Body ChangePhoneNumberParam changePhoneNumberParam);

    /**
     * The session token travels inside the DeleteAccount body rather than in a header.
     */
    @POST("auth-service/api/v1/account/delete")
    ApiSingle<BaseResponse<DefaultResponse>> xoaTaiKhoan(@Body DeleteAccount deleteAccount);

    /**
     * Mixes query parameters, the number and the OTP, with a JSON body that holds the new password
     * and its confirmation.
     */
    @POST("auth-service/api/v1/account/reset-password")
    ApiSingle<BaseResponse<DefaultResponse>> resetPassword(@Query("phoneNumber") String phoneNumber, @Query("otp") String otp, @Body FogotPasswordParam fogotPasswordParam);
}
