/*
 * Gson type token that lets HomeFragment parse the face-compare JSON extra into a
 * BaseResultResponse of CompareFaceObject.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

public final class CompareFaceResponseType extends TypeToken<BaseResultResponse<CompareFaceObject>> {
}
