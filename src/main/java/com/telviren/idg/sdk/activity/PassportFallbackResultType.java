/*
 * Gson type token that keeps BaseResultResponse<Passport> generics available at parse time.
 */
package com.telviren.idg.sdk.activity;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.Passport;

import com.google.gson.reflect.TypeToken;

public final class PassportFallbackResultType extends TypeToken<BaseResultResponse<Passport>> {
}
