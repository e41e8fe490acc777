/*
 * Captures BaseResultResponse<IdentityCard> as a runtime type for Gson to deserialize an
 * identity-card reply.
 */
package app.ui4;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;

import com.google.gson.reflect.TypeToken;

public final class IdentityCardCallbackF extends TypeToken<BaseResultResponse<IdentityCard>> {
}
