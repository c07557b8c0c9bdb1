/*
 * Builds an AgeVerificationRepository by passing an AgeVerificationRemoteDS from its provider to
 * the module's proviesAgeVerificationRepository method. Each get() call pulls a fresh remote data
 * source, which in turn pulls a fresh API, unless a provider down the chain caches. The static
 * method also lets a caller that already holds a data source build the repository directly.
 */
package in.calteria.revampedageverification.di;

import dagger.internal.Preconditions;

import in.calteria.revampedageverification.data.AgeVerificationRepository;
import in.calteria.revampedageverification.data.remote.AgeVerificationRemoteDS;

import javax.inject.Provider;

public final class AgeVerificationModule_ProviesAgeVerificationRepositoryFactory implements Provider<AgeVerificationRepository> {
  private final AgeVerificationModule module;

  /**
   * This provider is the last link of the chain API to remote data source to repository.
   */
  private final Provider<AgeVerificationRemoteDS> ageVerificationRemoteDSProvider;

  public AgeVerificationModule_ProviesAgeVerificationRepositoryFactory(
      AgeVerificationModule module,
      Provider<AgeVerificationRemoteDS> ageVerificationRemoteDSProvider) {
    this.module = module;
    this.ageVerificationRemoteDSProvider = ageVerificationRemoteDSProvider;
  }

  @Override
  public AgeVerificationRepository get() {
    // The remote data source is obtained first; if its own build throws, the module is never
    // called.
    return proviesAgeVerificationRepository(module, ageVerificationRemoteDSProvider.get());
  }

  public static AgeVerificationModule_ProviesAgeVerificationRepositoryFactory create(
      AgeVerificationModule module,
      Provider<AgeVerificationRemoteDS> ageVerificationRemoteDSProvider) {
    // Stores the two arguments unchanged; neither the module nor the provider is checked for null
    // here.
    return new AgeVerificationModule_ProviesAgeVerificationRepositoryFactory(module, ageVerificationRemoteDSProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before it is returned.
   * ageVerificationRemoteDS is handed on as given, with no check here.
   */
  public static AgeVerificationRepository proviesAgeVerificationRepository(
      AgeVerificationModule instance, AgeVerificationRemoteDS ageVerificationRemoteDS) {
    return Preconditions.checkNotNull(instance.proviesAgeVerificationRepository(ageVerificationRemoteDS));
  }
}
