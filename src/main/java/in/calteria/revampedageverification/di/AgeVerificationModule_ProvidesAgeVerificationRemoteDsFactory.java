/*
 * Produces an AgeVerificationRemoteDS by taking an AgeVerificationApi from its provider and
 * passing it to AgeVerificationModule. get() reads the provider and delegates to the static
 * method, so the API and the data source are built anew on each call unless their providers cache.
 * This class sits between the API factory and the repository factory in the build chain.
 */
package in.calteria.revampedageverification.di;

import dagger.internal.Preconditions;

import in.calteria.revampedageverification.data.remote.AgeVerificationApi;
import in.calteria.revampedageverification.data.remote.AgeVerificationRemoteDS;

import javax.inject.Provider;

public final class AgeVerificationModule_ProvidesAgeVerificationRemoteDsFactory implements Provider<AgeVerificationRemoteDS> {
  private final AgeVerificationModule module;

  /**
   * The API provider is read once for each get() call, never when this factory is made.
   */
  private final Provider<AgeVerificationApi> ageVerificationApiProvider;

  public AgeVerificationModule_ProvidesAgeVerificationRemoteDsFactory(AgeVerificationModule module,
      Provider<AgeVerificationApi> ageVerificationApiProvider) {
    this.module = module;
    this.ageVerificationApiProvider = ageVerificationApiProvider;
  }

  @Override
  public AgeVerificationRemoteDS get() {
    // The API is fetched before the module is called, so a failure while building the API stops
    // here, before any data source exists.
    return providesAgeVerificationRemoteDs(module, ageVerificationApiProvider.get());
  }

  public static AgeVerificationModule_ProvidesAgeVerificationRemoteDsFactory create(
      AgeVerificationModule module, Provider<AgeVerificationApi> ageVerificationApiProvider) {
    // Needs only the module and the API provider; nothing is read until get() runs.
    return new AgeVerificationModule_ProvidesAgeVerificationRemoteDsFactory(module, ageVerificationApiProvider);
  }

  /**
   * This static form lets a caller that already holds an API skip the provider. The module's
   * result is checked with Preconditions.checkNotNull before it is returned.
   */
  public static AgeVerificationRemoteDS providesAgeVerificationRemoteDs(
      AgeVerificationModule instance, AgeVerificationApi ageVerificationApi) {
    return Preconditions.checkNotNull(instance.providesAgeVerificationRemoteDs(ageVerificationApi));
  }
}
