/*
 * Gson type token that lets HomeFragment parse the rear-card liveness JSON extra into a
 * BaseResultResponse of LivenessResult.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

public final class CardRearLivenessResponseType extends TypeToken<BaseResultResponse<LivenessResult>> {
}
