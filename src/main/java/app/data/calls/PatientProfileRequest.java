/*
 * Passes a type, a key and a code to PatientService.getHoSoCaNhan, adding an empty string as the
 * fourth argument. PatientRequests.getPatientProfile builds it and chains a MultiTaskHandler step
 * after it.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.PatientService;

// Loads the full patient profile (hồ sơ cá nhân).
public final class PatientProfileRequest implements ThrowingFunction {

    public final String extra;       // Always empty string
    public final int profileType;
    public final String profileKey;
    public final String profileCode;

    public PatientProfileRequest(int profileType, String profileKey, String profileCode) {
        this.profileType = profileType;
        this.profileKey = profileKey;
        this.profileCode = profileCode;
        this.extra = "";
    }

    @Override
    public final Object apply(Object service) {
        // Argument order matters: type, key and code come first, then extra.
        return ((PatientService) service).getHoSoCaNhan(profileType, profileKey, profileCode, extra);
    }
}
