/*
 * Holds an int id and passes it to QLHKService.loadHoSo when applied to that service; any other
 * input type throws ClassCastException.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;

// Loads a health record profile by id.
public final class ProfileQuery implements ThrowingFunction {

    public final int profileId;

    public ProfileQuery(int profileId) {
        this.profileId = profileId;
    }

    @Override
    public final Object apply(Object service) {
        return ((QLHKService) service).loadHoSo(profileId);
    }
}
