/*
 * Gson type token that keeps BaseResultResponse<IdentityCard> generics available at parse time.
 */
package com.telviren.idg.sdk.activity;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;

import com.google.gson.reflect.TypeToken;

public final class IdentityCardFallbackResultType extends TypeToken<BaseResultResponse<IdentityCard>> {
}
