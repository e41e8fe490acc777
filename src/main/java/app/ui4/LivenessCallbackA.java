/*
 * Captures BaseResultResponse<LivenessResult> as a runtime type for Gson to deserialize a liveness
 * reply.
 */
package app.ui4;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

import com.google.gson.reflect.TypeToken;

public final class LivenessCallbackA extends TypeToken<BaseResultResponse<LivenessResult>> {
}
