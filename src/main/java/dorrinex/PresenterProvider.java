package dorrinex;

import javax.inject.Provider;

/**
 * Holds a presenter provider so a presenter can be obtained later.
 */
public final class PresenterProvider {
	public final Provider<AttributesPresenter> presenterProvider;

	public PresenterProvider(Provider<AttributesPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}
}
