package app.ui4;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.MaskedObject;

/**
 * The masked-face reply that MaskCheckTask parses.
 */
public final class ResponseHandlerI extends TypeToken<BaseResultResponse<MaskedObject>> {
}
