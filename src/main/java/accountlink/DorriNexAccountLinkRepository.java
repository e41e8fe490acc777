package accountlink;

import com.briveren.egov.dorrinex.sdk.network.DorriNexService;
import com.briveren.egov.dorrinex.sdk.network.DorriNexTmdbWebService;

import app.callbacks3.ListMapper;
import app.callbacks3.ResponseMapper;
import app.dorrinex.login2.SessionStore;

/**
 * Forwards each call to DorriNexService. Only the two list calls wrap the result with a mapper.
 */
public final class DorriNexAccountLinkRepository implements AccountLinkApi {
    public DorriNexService service;
    public DorriNexTmdbWebService tmdbService;
    public SessionStore mapper;

    public DorriNexAccountLinkRepository(DorriNexService dorriNexService, DorriNexTmdbWebService dorriNexTmdbWebService, SessionStore sessionStore) {
        this.service = dorriNexService;
        this.tmdbService = dorriNexTmdbWebService;
        this.mapper = sessionStore;
    }

    @Override
 public no.h_2<AccountLinkDataInfo> checkAccountLink(AccountLinkRequest accountLinkRequest) {
        // The request is passed through unchanged; nothing is validated here.
        return this.service.checkAccountLink(accountLinkRequest);
    }

    @Override
 public no.h_2<dorrinex.ErrorResponse2> deleteAccountLink(String accesstoken) {
        return this.service.deleteAccountLink(accesstoken);
    }

    /**
     * The raw list response is wrapped with a ResponseMapper before it reaches the caller.
     */
    @Override
 public xo.j_2 getListAccoutLink() {
        return new xo.j_2<>(this.service.getListAccoutLink(), new ResponseMapper(7));
    }

    @Override
 public xo.j_2 getListServiceAccoutLink() {
        return new xo.j_2<>(this.service.getListServiceAccoutLink(), new ListMapper(3));
    }
}
