/*
 * Declares the account-link operations as RxJava Observables: check, delete and update are typed,
 * while both list calls return raw Observables whose items callers must cast.
 */
package accountlink;

import io.reactivex.Observable;

/**
 * Account-link calls; DorriNexAccountLinkRepository in this package implements them.
 */
public interface AccountLinkApi {
	 Observable<AccountLinkDataInfo> checkAccountLink(AccountLinkRequest accountLinkRequest);

	 Observable<dorrinex.ErrorResponse2> deleteAccountLink(String accesstoken);

	 Observable<dorrinex.ErrorResponse2> updateFromAccoutLink(AccountLinkDataInfo accountLinkDataInfo);

	 Observable getListAccoutLink();

	 Observable getListServiceAccoutLink();
}
