package com.telviren.idg.sdk.activity;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;

import types.TypeHolder;

/**
 * Same type argument as IdentityCardResultType; only the class identity tells them apart.
 */
public final class IdentityCardRetryResultType extends TypeHolder<BaseResultResponse<IdentityCard>> {
}
