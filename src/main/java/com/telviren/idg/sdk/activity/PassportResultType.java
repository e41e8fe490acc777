/*
 * Gson type token keeping the Passport generic argument past type erasure.
 */
package com.telviren.idg.sdk.activity;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.Passport;

import com.google.gson.reflect.TypeToken;

public final class PassportResultType extends TypeToken<BaseResultResponse<Passport>> {
}
