/*
 * Declares one Retrofit POST that sends an AccountQLHK body to the patient_api token path and
 * returns a Token inside BaseResponseQLHK.
 */
package com.briveren.it3.ralvaza.data.service.core;

import com.briveren.it3.ralvaza.data.model.account.AccountQLHK;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;

import reactive.ApiSingle;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthQLHKService {
    @POST("patient_api/api/QlhkMobile/v1.3.0/public/auth/gettoken")
    ApiSingle<BaseResponseQLHK<Token>> dangNhapQLHK(@Body AccountQLHK account);
}
