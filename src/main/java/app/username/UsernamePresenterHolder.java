/*
 * Keeps a provider of UsernamePresenter for later lookup; no presenter is resolved when the holder
 * is built.
 */
package app.username;

import javax.inject.Provider;

public final class UsernamePresenterHolder {
    public final Provider<UsernamePresenter> presenterProvider;

    public UsernamePresenterHolder(Provider<UsernamePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }
}
