/*
 * Gson type token keeping the IdentityCard generic argument of BaseResultResponse past type
 * erasure.
 */
package com.telviren.idg.sdk.activity;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;

import com.google.gson.reflect.TypeToken;

public final class IdentityCardResultType extends TypeToken<BaseResultResponse<IdentityCard>> {
}
