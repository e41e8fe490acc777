package com.briveren.egov.dorrinex.sdk.network;

import dorrinex.AttributesPlaceholder;
import dorrinex.AttributesRequest;
import dorrinex.ErrorResponse2;
import dorrinex.NullResponse;

import java.util.List;

import no.h_2;

import accountlink.AccountLinkDataInfo;
import accountlink.AccountLinkRequest;
import accountlink.ItemListAccountLinkWrapper;
import accountlink.ListServiceAccountLinkWrapper;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import changepassword.ChangePasswordBody;

import app.auth.DorriNexAuthenticator;

/**
 * Paths with a leading slash resolve from the host root, and those without one resolve against the
 * base URL's path.
 */
public interface DorriNexService {
    @POST("/api/user/password")
    h_2<ErrorResponse2> changePassword(@Body ChangePasswordBody changePasswordBody);

    @POST("/api/user/username")
    h_2<ErrorResponse2> changeusername(@Query("username") String username, @Query("password") String password);

    /**
     * This overload and the next share one path; the second also sends the parentId query.
     */
    @POST("api/administrative/unit")
    h_2<List<NullResponse>> provinceList(@Query("type") int id);

    @POST("api/administrative/unit")
    h_2<List<NullResponse>> provinceList(@Query("type") int type, @Query("parentId") int parentId);

    /**
     * The type is fixed in the URL here, so the call takes no parameters.
     */
    @POST("api/administrative/unit?type=1")
    h_2<List<NullResponse>> provinceListTesst();

    @GET("/api/auth/del/{type}")
    h_2<ErrorResponse2> closeTouchid();

    @DELETE("/api/auth/del/{type}")
    h_2<ErrorResponse2> deleteGroupAuthById(@Query("type") String type);

    @GET("/api/auth/del/{type}")
    h_2<ErrorResponse2> getCodeTouchId();

    @POST("/api/auth/finger")
    h_2<ErrorResponse2> openTouchId(@Query("password") String password);

    @GET("api/auth")
    h_2<DorriNexAuthenticator> getAuthenticator();

    /**
     * idAuth replaces {idAuth} in the path, so a different id targets a different resource.
     */
    @PUT("api/auth/{idAuth}")
    h_2<ErrorResponse2> setDefautAuthent(@Path("idAuth") int idAuth);

    @DELETE("api/auth/{idAuth}")
    h_2<ErrorResponse2> deleteAuthById(@Path("idAuth") int idAuth);

    @GET("api/attributes")
    h_2<AttributesPlaceholder> attributesUser();

    @POST("api/attributes/update")
    h_2<ErrorResponse2> updateAttributes(@Body AttributesRequest request);

    @POST("/api/federated/check/account")
    h_2<AccountLinkDataInfo> checkAccountLink(@Body AccountLinkRequest request);

    @POST("/api/federated/update")
    h_2<ErrorResponse2> updateFromAccoutLink(@Body AccountLinkDataInfo request);

    @GET("/api/federated/list/account")
    h_2<ItemListAccountLinkWrapper> getListAccoutLink();

    @GET("/api/federated/list/services")
    h_2<ListServiceAccountLinkWrapper> getListServiceAccoutLink();

    @DELETE("/api/federated/{id}")
    h_2<ErrorResponse2> deleteAccountLink(@Path("id") String id);
}
