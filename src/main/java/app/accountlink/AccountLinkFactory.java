/*
 * Holds an injected Provider of AccountLinkPresenter so callers can obtain presenter instances on
 * demand.
 */
package app.accountlink;

import javax.inject.Provider;

import accountlink.AccountLinkPresenter;

public final class AccountLinkFactory {
  public final Provider<AccountLinkPresenter> provider;

  public AccountLinkFactory(Provider<AccountLinkPresenter> provider) {
    this.provider = provider;
  }
}
