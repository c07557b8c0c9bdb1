/*
 * Builds the AgeVerifyFinalConfirmationRepository by passing a remote data source from its
 * provider to the module. get() pulls the data source, which in turn pulls the API, and then the
 * static method calls the module and checks its result for null. Every call repeats this chain
 * unless some provider further down caches its value.
 */
package in.calteria.revampedageverification.finalverification.di;

import dagger.internal.Preconditions;

import in.calteria.revampedageverification.finalverification.datasource.AgeVerifyFinalConfirmationRemoteDS;
import in.calteria.revampedageverification.finalverification.repository.AgeVerifyFinalConfirmationRepository;

import javax.inject.Provider;

public final class AgeVerifyFinalConfirmationModule_ProvidesAgeVerificationRepositoryFactory implements Provider<AgeVerifyFinalConfirmationRepository> {
  private final AgeVerifyFinalConfirmationModule module;

  /**
   * Supplies the remote data source; each read may build a new one along with a new API.
   */
  private final Provider<AgeVerifyFinalConfirmationRemoteDS> remoteDSProvider;

  public AgeVerifyFinalConfirmationModule_ProvidesAgeVerificationRepositoryFactory(
      AgeVerifyFinalConfirmationModule module,
      Provider<AgeVerifyFinalConfirmationRemoteDS> remoteDSProvider) {
    this.module = module;
    this.remoteDSProvider = remoteDSProvider;
  }

  @Override
  public AgeVerifyFinalConfirmationRepository get() {
    // The data source is fetched first, so a failure deeper in the chain keeps the module from
    // being called.
    return providesAgeVerificationRepository(module, remoteDSProvider.get());
  }

  public static AgeVerifyFinalConfirmationModule_ProvidesAgeVerificationRepositoryFactory create(
      AgeVerifyFinalConfirmationModule module,
      Provider<AgeVerifyFinalConfirmationRemoteDS> remoteDSProvider) {
    // Takes the module and provider as given; they are used only when get() runs.
    return new AgeVerifyFinalConfirmationModule_ProvidesAgeVerificationRepositoryFactory(module, remoteDSProvider);
  }

  /**
   * The module's result is checked with Preconditions.checkNotNull. remoteDS itself is passed through
   * without a check.
   */
  public static AgeVerifyFinalConfirmationRepository providesAgeVerificationRepository(
      AgeVerifyFinalConfirmationModule instance,
      AgeVerifyFinalConfirmationRemoteDS remoteDS) {
    return Preconditions.checkNotNull(instance.providesAgeVerificationRepository(remoteDS));
  }
}
