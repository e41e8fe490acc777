/*
 * Keeps an injected Provider of AttributesPresenter for later lookup, and calls nothing itself.
 */
package dorrinex;

import javax.inject.Provider;

public final class PresenterProvider {
	public final Provider<AttributesPresenter> provider;

	public PresenterProvider(Provider<AttributesPresenter> presenterProvider) {
		this.provider = presenterProvider;
	}
}
