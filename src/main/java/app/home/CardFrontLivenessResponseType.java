/*
 * Gson type token that lets HomeFragment parse the front-card liveness JSON extra into a
 * BaseResultResponse of LivenessResult.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

public final class CardFrontLivenessResponseType extends TypeToken<BaseResultResponse<LivenessResult>> {
}
