/*
 * Captures BaseResultResponse<CompareFaceObject> as a runtime type so Gson can deserialize that
 * reply.
 */
package app.ui4;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

import com.google.gson.reflect.TypeToken;

public final class CompareFaceCallback extends TypeToken<BaseResultResponse<CompareFaceObject>> {
}
