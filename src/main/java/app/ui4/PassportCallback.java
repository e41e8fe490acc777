/*
 * Captures BaseResultResponse<Passport> as a runtime type so Gson can deserialize a passport
 * reply.
 */
package app.ui4;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.Passport;

import com.google.gson.reflect.TypeToken;

public final class PassportCallback extends TypeToken<BaseResultResponse<Passport>> {
}
