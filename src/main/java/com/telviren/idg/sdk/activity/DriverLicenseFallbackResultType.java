package com.telviren.idg.sdk.activity;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;

import types.TypeHolder;

/**
 * Same type argument as DriverLicenseResultType; only the class identity tells them apart.
 */
public final class DriverLicenseFallbackResultType extends TypeHolder<BaseResultResponse<DriverLicense>> {
}
