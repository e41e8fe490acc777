/*
 * Gson type token that keeps BaseResultResponse<DriverLicense> generics available at parse time.
 */
package com.telviren.idg.sdk.activity;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;

import com.google.gson.reflect.TypeToken;

public final class DriverLicenseFallbackResultType extends TypeToken<BaseResultResponse<DriverLicense>> {
}
