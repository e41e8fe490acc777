/*
 * Callback contract for account-link loading, with separate hooks for a DorriNex token response,
 * the account data and the list of service items, beyond the inherited onFinished.
 */
package app.callback;

import com.briveren.egov.dorrinex.sdk.account.DorriNexTokenResponse;

import java.util.List;

import accountlink.AccountLinkDataInfo;
import accountlink.ServicesItem;

// Token-related callbacks
public interface TokenCallback extends BaseCallback {
    void onTokenReceived(DorriNexTokenResponse token);
    void onAccountLoaded(AccountLinkDataInfo account);
    void onItemsLoaded(List<ServicesItem> items);
}
