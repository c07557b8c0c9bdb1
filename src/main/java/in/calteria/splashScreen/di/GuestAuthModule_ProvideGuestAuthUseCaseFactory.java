/*
 * Provider that builds a GuestAuthUseCase through GuestAuthModule.provideGuestAuthUseCase from a
 * repository supplied by another provider, forming the last link of the guest auth chain in
 * DaggerSplashScreenComponent. It keeps only the module and the repository provider and calls both
 * on every get. The component's DoubleCheck wrapper makes the result a single instance per
 * component.
 */
package in.calteria.splashScreen.di;

import dagger.internal.Preconditions;

import in.calteria.deferredregistration.getauth.data.repository.GuestAuthRepositoryContract;
import in.calteria.deferredregistration.getauth.domain.GuestAuthUseCase;

import javax.inject.Provider;

public final class GuestAuthModule_ProvideGuestAuthUseCaseFactory implements Provider<GuestAuthUseCase> {
  private final GuestAuthModule module;

  private final Provider<GuestAuthRepositoryContract> repositoryProvider;

  public GuestAuthModule_ProvideGuestAuthUseCaseFactory(GuestAuthModule module,
      Provider<GuestAuthRepositoryContract> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GuestAuthUseCase get() {
    return provideGuestAuthUseCase(module, repositoryProvider.get());
  }

  public static GuestAuthModule_ProvideGuestAuthUseCaseFactory create(GuestAuthModule module,
      Provider<GuestAuthRepositoryContract> repositoryProvider) {
    return new GuestAuthModule_ProvideGuestAuthUseCaseFactory(module, repositoryProvider);
  }

  public static GuestAuthUseCase provideGuestAuthUseCase(GuestAuthModule instance,
      GuestAuthRepositoryContract repository) {
    // A null from the module throws a NullPointerException, so this path never hands the activity
    // a null use case.
    return Preconditions.checkNotNullFromProvides(instance.provideGuestAuthUseCase(repository));
  }
}
