/*
 * Dagger factory that builds a new SessionPreferenceStore on every get call, taking the Context
 * from the injected provider at that moment rather than at construction.
 */
package app.session.storage;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionPreferenceStoreFactory implements Factory<SessionPreferenceStore>
{
  public final Provider<Context> contextProvider;

  public SessionPreferenceStoreFactory(Provider<Context> contextProvider)
  {
    this.contextProvider = contextProvider;
  }

  @Override
  public final SessionPreferenceStore get()
  {
    return new SessionPreferenceStore(this.contextProvider.get());
  }
}
