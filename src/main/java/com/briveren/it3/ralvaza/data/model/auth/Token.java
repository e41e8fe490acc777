/*
 * Stores a token response as a Realm-persisted, serializable Lombok bean and reads identity claims
 * out of the stored access token. The constructor sets every field to empty or false. Each claim
 * method returns an empty or false result when access_token is empty, and otherwise decodes the
 * token again on every call.
 */
package com.briveren.it3.ralvaza.data.model.auth;

import android.text.TextUtils;

import com.auth0.android.jwt.JWT;

import io.realm.RealmObject;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Token extends RealmObject implements Serializable {
    @ElementAlias("access_token")
    private String access_token;
    @ElementAlias("token_type")
    private String token_type;
    @ElementAlias("refresh_token")
    private String refresh_token;
    @ElementAlias("expires_in")
    private String expires_in;
    @ElementAlias("scope")
    private String scope;
    @ElementAlias("jti")
    private String jti;
    @ElementAlias("temporaryToken")
    private Boolean temporaryToken;
    @ElementAlias("maDinhDanh")
    private String maDinhDanh;
    @ElementAlias("hoTen")
    private String hoTen;
    /**
     * Unlike the other fields it has no ElementAlias, and isStillWorkingSession reads it.
     */
    private Boolean isAuthOtpCode;

    public Token() {
        access_token = "";
        token_type = "";
        refresh_token = "";
        expires_in = "";
        scope = "";
        jti = "";
        temporaryToken = false;
        maDinhDanh = "";
        hoTen = "";
        isAuthOtpCode = false;
    }

    /**
     * Replaces only access_token, leaving refresh_token and the other fields untouched.
     */
    public void setToken(String token) {
        this.access_token = token;
    }

    public String getIdUser(){
        if (TextUtils.isEmpty(access_token)){
            return "";
        }
        return new JWT(access_token).getClaim("idUser").asString();
    }

    // True when the access token is temporary and carries an identity code
    public Boolean isOnlyHSSKWorkingSession() {
        if (TextUtils.isEmpty(access_token)) return false;
        JWT jwt = new JWT(access_token);
        Boolean temporaryToken = jwt.getClaim("temporaryToken").asBoolean();
        String maDinhDanh = jwt.getClaim("maDinhDanh").asString();
        // Absent claims come back as null, and unboxing them in the return below would throw, so
        // this guard returns false first.
        if (temporaryToken == null || maDinhDanh == null) return false;
        return temporaryToken && !TextUtils.isEmpty(maDinhDanh);
    }

    public Boolean isStillWorkingSession() {
        // Needs both a non-empty token and isAuthOtpCode true; the token itself is not decoded
        // here.
        return !TextUtils.isEmpty(access_token) && isAuthOtpCode;
    }

    public String getHoTenPID() {
        if (TextUtils.isEmpty(access_token)) return "";
        return new JWT(access_token).getClaim("hoTen").asString();
    }

    /**
     * Because this method exists, Lombok generates no getter for the maDinhDanh field, so callers
     * get the token's claim rather than the stored field.
     */
    public String getMaDinhDanh() {
        if (TextUtils.isEmpty(access_token)) return "";
        return new JWT(access_token).getClaim("maDinhDanh").asString();
    }

    public String getUsername() {
        if (TextUtils.isEmpty(access_token)) return "";
        return new JWT(access_token).getClaim("user_name").asString();
    }

}
