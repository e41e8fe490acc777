/*
 * Gives Gson the full generic response type for parsing face comparison replies.
 */
package app.ekyc2;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

import com.google.gson.reflect.TypeToken;

public final class CompareResponseType extends TypeToken<BaseResultResponse<CompareFaceObject>> {

}
