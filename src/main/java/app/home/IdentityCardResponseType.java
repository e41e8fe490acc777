/*
 * Gson type token that lets HomeFragment parse the ID-card JSON extra into a BaseResultResponse of
 * IdentityCard.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;

public final class IdentityCardResponseType extends TypeToken<BaseResultResponse<IdentityCard>> {
}
