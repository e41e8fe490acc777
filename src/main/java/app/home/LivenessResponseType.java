/*
 * Gson type token that lets HomeFragment parse the face liveness JSON extra into a
 * BaseResultResponse of LivenessResult.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

public final class LivenessResponseType extends TypeToken<BaseResultResponse<LivenessResult>> {
}
