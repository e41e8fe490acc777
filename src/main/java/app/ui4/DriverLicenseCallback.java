/*
 * Captures BaseResultResponse<DriverLicense> as a runtime type for Gson to deserialize that reply.
 */
package app.ui4;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;

import com.google.gson.reflect.TypeToken;

public final class DriverLicenseCallback extends TypeToken<BaseResultResponse<DriverLicense>> {
}
