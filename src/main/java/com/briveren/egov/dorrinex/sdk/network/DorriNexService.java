/*
 * Retrofit contract for signed-in account calls: password and username changes, administrative
 * unit lists, authenticator management, user attributes and linked federated accounts. Each method
 * returns an Observable that the caller subscribes to; the base URL and any headers come from the
 * Retrofit instance that builds this interface. Paths starting with a slash resolve from the host
 * root, while those without one resolve relative to the base URL's path.
 */
package com.briveren.egov.dorrinex.sdk.network;

import io.reactivex.Observable;
import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexAttributes;
import dorrinex.AttributesRequest;
import dorrinex.ErrorResponse2;
import dorrinex.NullResponse;

import java.util.List;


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

public interface DorriNexService {
    @POST("/api/user/password")
    Observable<ErrorResponse2> changePassword(@Body ChangePasswordBody changePasswordBody);

    @POST("/api/user/username")
    Observable<ErrorResponse2> changeusername(@Query("username") String username, @Query("password") String password);

    /**
     * Both overloads hit the same endpoint; this one sends only the type, and the next adds
     * parentId to narrow the list to one parent unit.
     */
    @POST("api/administrative/unit")
    Observable<List<NullResponse>> provinceList(@Query("type") int id);

    @POST("api/administrative/unit")
    Observable<List<NullResponse>> provinceList(@Query("type") int type, @Query("parentId") int parentId);

    /**
     * The fixed type=1 is written into the URL, so this call takes no parameters.
     */
    @POST("api/administrative/unit?type=1")
    Observable<List<NullResponse>> provinceListTesst();

    @GET("/api/auth/del/{type}")
    Observable<ErrorResponse2> closeTouchid();

    /**
     * Same path as the GET calls around it but with DELETE; the type string fills the {type}
     * segment.
     */
    @DELETE("/api/auth/del/{type}")
    Observable<ErrorResponse2> deleteGroupAuthById(@Path("type") String type);

    @GET("/api/auth/del/{type}")
    Observable<ErrorResponse2> getCodeTouchId(@Path("type") String type);

    @POST("/api/auth/finger")
    Observable<ErrorResponse2> openTouchId(@Query("password") String password);

    @GET("api/auth")
    Observable<DorriNexAuthenticator> getAuthenticator();

    /**
     * idAuth fills the path segment, the same id form that deleteAuthById takes.
     */
    @PUT("api/auth/{idAuth}")
    Observable<ErrorResponse2> setDefautAuthent(@Path("idAuth") int idAuth);

    @DELETE("api/auth/{idAuth}")
    Observable<ErrorResponse2> deleteAuthById(@Path("idAuth") int idAuth);

    @GET("api/attributes")
    Observable<List<DorriNexAttributes>> attributesUser();

    @POST("api/attributes/update")
    Observable<ErrorResponse2> updateAttributes(@Body AttributesRequest request);

    @POST("/api/federated/check/account")
    Observable<AccountLinkDataInfo> checkAccountLink(@Body AccountLinkRequest request);

    @POST("/api/federated/update")
    Observable<ErrorResponse2> updateFromAccoutLink(@Body AccountLinkDataInfo request);

    @GET("/api/federated/list/account")
    Observable<ItemListAccountLinkWrapper> getListAccoutLink();

    @GET("/api/federated/list/services")
    Observable<ListServiceAccountLinkWrapper> getListServiceAccoutLink();

    @DELETE("/api/federated/{id}")
    Observable<ErrorResponse2> deleteAccountLink(@Path("id") String id);
}
