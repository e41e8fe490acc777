/*
 * Implements UsernameRepository by passing the new username and password straight to
 * DorriNexService.changeusername. It returns that Observable without scheduling, and
 * UsernamePresenterImpl picks the threads.
 */
package app.username;

import io.reactivex.Observable;
import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import dorrinex.ErrorResponse2;

public final class DorriNexUsernameRepository implements UsernameRepository {
    public DorriNexService dorriNexService;

    public DorriNexUsernameRepository(DorriNexService dorriNexService) {
        this.dorriNexService = dorriNexService;
    }

    @Override
    public final Observable<ErrorResponse2> changeUsername(String newUsername, String password) {
        Observable<ErrorResponse2> observable = dorriNexService.changeusername(newUsername, password);
        return observable;
    }
}
