package accountlink;

/**
 * Account-link calls; DorriNexAccountLinkRepository in this package implements them.
 */
public interface AccountLinkApi {
	 no.h_2<AccountLinkDataInfo> checkAccountLink(AccountLinkRequest accountLinkRequest);

	 no.h_2<dorrinex.ErrorResponse2> deleteAccountLink(String accesstoken);

	 xo.j_2 getListAccoutLink();

	 xo.j_2 getListServiceAccoutLink();
}
