/*
 * Captures the generic type BaseResultResponse<LivenessResult> for Gson despite type erasure.
 */
package app.ekyc2;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

public final class LivenessResultType extends com.google.gson.reflect.TypeToken<BaseResultResponse<LivenessResult>> {
}
