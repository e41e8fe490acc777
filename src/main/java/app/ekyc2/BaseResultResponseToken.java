/*
 * Captures BaseResultResponse as a Gson type, read through getType when parsing.
 */
package app.ekyc2;

import com.telviren.idg.sdk.model.BaseResultResponse;

import com.google.gson.reflect.TypeToken;

public final class BaseResultResponseToken extends TypeToken<BaseResultResponse> {
}
