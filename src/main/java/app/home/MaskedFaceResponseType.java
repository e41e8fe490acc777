/*
 * Gson type token that lets HomeFragment parse the masked-face JSON extra into a
 * BaseResultResponse of MaskedObject.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.MaskedObject;

public final class MaskedFaceResponseType extends TypeToken<BaseResultResponse<MaskedObject>> {
}
