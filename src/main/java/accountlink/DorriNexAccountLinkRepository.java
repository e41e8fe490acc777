/*
 * Backs AccountLinkApi with the network service injected by AccountLinkRemoteFactory; check,
 * delete and update return the service's Observable unchanged, so their threading is set by the
 * presenter's subscribeOn and observeOn.
 */
package accountlink;

import io.reactivex.Observable;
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
 public Observable<AccountLinkDataInfo> checkAccountLink(AccountLinkRequest accountLinkRequest) {
        return this.service.checkAccountLink(accountLinkRequest);
    }

    @Override
 public Observable<dorrinex.ErrorResponse2> deleteAccountLink(String accesstoken) {
        return this.service.deleteAccountLink(accesstoken);
    }

    @Override
 public Observable<dorrinex.ErrorResponse2> updateFromAccoutLink(AccountLinkDataInfo accountLinkDataInfo) {
        return this.service.updateFromAccoutLink(accountLinkDataInfo);
    }

    @Override
 public Observable getListAccoutLink() {
        // ResponseMapper kind 7 transforms each emitted list response before the presenter
        // receives it; this raw Observable does not fix the item type after mapping.
        return this.service.getListAccoutLink().map(new ResponseMapper(7));
    }

    @Override
 public Observable getListServiceAccoutLink() {
        // ListMapper kind 3 does the same for the service list.
        return this.service.getListServiceAccoutLink().map(new ListMapper(3));
    }
}
