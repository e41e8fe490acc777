/*
 * Retrofit contract for the OAuth2 side: fetching and sending cookies, looking up user info and
 * requesting tokens. The form-encoded calls send their values as application/x-www-form-urlencoded
 * bodies rather than JSON.
 */
package com.briveren.egov.dorrinex.sdk.network;

import io.reactivex.Observable;
import com.briveren.egov.dorrinex.sdk.account.DorriNexTokenResponse;

import app.login2.GetCookieRequest;
import app.login2.CookieResponse;
import app.login2.SendCookieResponse;

import java.util.Map;


import app.dorrinex.login2.UserInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DorriNexTmdbWebService {
    @POST("api/oauth2/cookie/get")
    Observable<CookieResponse> getCookie(@Body GetCookieRequest cookieRequest);

    @FormUrlEncoded
    @POST("oauth2/userinfo")
    Observable<UserInfoResponse> getUserinfor(@Field("access_token") String accessToken);

    /**
     * The cookie string travels as a URL query parameter, not in the request body.
     */
    @POST("api/oauth2/cookie/send")
    Observable<SendCookieResponse> sendCookie(@Query("cookies") String cookies);

    /**
     * getTokenUser and getRefreshTokenUser post to the same token endpoint; they differ only by
     * the field map each caller builds.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<DorriNexTokenResponse> getTokenUser(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<DorriNexTokenResponse> getRefreshTokenUser(@FieldMap Map<String, String> fields);
}
