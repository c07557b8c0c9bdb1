/*
 * Turns NotificationModule.provideCoroutineContextProvider into a Provider that calls the module
 * method afresh on every get. The static helper does the actual call and passes the result through
 * checkNotNullFromProvides, so a module returning null fails at once instead of later.
 */
package in.calteria.notification.di;

import coroutines.CoroutineContextProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideCoroutineContextProviderFactory implements Provider<CoroutineContextProvider> {
  private final NotificationModule module;

  public NotificationModule_ProvideCoroutineContextProviderFactory(NotificationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineContextProvider get() {
    // Nothing is cached here; DaggerNotificationAppComponent wraps this factory in DoubleCheck to
    // keep one instance.
    return provideCoroutineContextProvider(module);
  }

  public static NotificationModule_ProvideCoroutineContextProviderFactory create(
      NotificationModule module) {
    return new NotificationModule_ProvideCoroutineContextProviderFactory(module);
  }

  public static CoroutineContextProvider provideCoroutineContextProvider(
      NotificationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineContextProvider());
  }
}
