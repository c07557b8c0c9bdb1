/*
 * Provider that yields a GuestAuthRepositoryContract from
 * GuestAuthModule.provideGuestAuthRepository, feeding it a GuestAuthApi drawn from another
 * provider. Each get asks the API provider and the module again, with no caching of its own.
 * DaggerSplashScreenComponent places it between the API and use case providers and memoizes it
 * with DoubleCheck.
 */
package in.calteria.splashScreen.di;

import dagger.internal.Preconditions;

import in.calteria.deferredregistration.getauth.data.api.GuestAuthApi;
import in.calteria.deferredregistration.getauth.data.repository.GuestAuthRepositoryContract;

import javax.inject.Provider;

public final class GuestAuthModule_ProvideGuestAuthRepositoryFactory implements Provider<GuestAuthRepositoryContract> {
  private final GuestAuthModule module;

  private final Provider<GuestAuthApi> guestAuthApiProvider;

  public GuestAuthModule_ProvideGuestAuthRepositoryFactory(GuestAuthModule module,
      Provider<GuestAuthApi> guestAuthApiProvider) {
    this.module = module;
    this.guestAuthApiProvider = guestAuthApiProvider;
  }

  @Override
  public GuestAuthRepositoryContract get() {
    return provideGuestAuthRepository(module, guestAuthApiProvider.get());
  }

  public static GuestAuthModule_ProvideGuestAuthRepositoryFactory create(GuestAuthModule module,
      Provider<GuestAuthApi> guestAuthApiProvider) {
    return new GuestAuthModule_ProvideGuestAuthRepositoryFactory(module, guestAuthApiProvider);
  }

  public static GuestAuthRepositoryContract provideGuestAuthRepository(GuestAuthModule instance,
      GuestAuthApi guestAuthApi) {
    // A null result from the module becomes a NullPointerException here instead of reaching the
    // use case.
    return Preconditions.checkNotNullFromProvides(instance.provideGuestAuthRepository(guestAuthApi));
  }
}
