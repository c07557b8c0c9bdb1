/*
 * Produces the AgeVerifyFinalConfirmationRemoteDS by handing an AgeVerifyFinalConfirmationAPI from
 * its provider to the module. get() reads the API provider and delegates to the static method.
 * Each call repeats the whole build, since no result is stored. It links the API factory to the
 * repository factory in the final verification chain.
 */
package in.calteria.revampedageverification.finalverification.di;

import dagger.internal.Preconditions;

import in.calteria.revampedageverification.finalverification.data.api.AgeVerifyFinalConfirmationAPI;
import in.calteria.revampedageverification.finalverification.datasource.AgeVerifyFinalConfirmationRemoteDS;

import javax.inject.Provider;

public final class AgeVerifyFinalConfirmationModule_ProvidesAgeVerificationRemoteDSFactory implements Provider<AgeVerifyFinalConfirmationRemoteDS> {
  private final AgeVerifyFinalConfirmationModule module;

  /**
   * Usually backed by AgeVerifyFinalConfirmationModule_ProvideCalteriaVerificationAPIFactory or a
   * provider wrapping it; read once for each get().
   */
  private final Provider<AgeVerifyFinalConfirmationAPI> apiProvider;

  public AgeVerifyFinalConfirmationModule_ProvidesAgeVerificationRemoteDSFactory(
      AgeVerifyFinalConfirmationModule module,
      Provider<AgeVerifyFinalConfirmationAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AgeVerifyFinalConfirmationRemoteDS get() {
    // The API is built before the module is asked for the data source, so an error while building
    // the API surfaces here.
    return providesAgeVerificationRemoteDS(module, apiProvider.get());
  }

  public static AgeVerifyFinalConfirmationModule_ProvidesAgeVerificationRemoteDSFactory create(
      AgeVerifyFinalConfirmationModule module,
      Provider<AgeVerifyFinalConfirmationAPI> apiProvider) {
    // Keeps the arguments as given; no check runs until get() is called.
    return new AgeVerifyFinalConfirmationModule_ProvidesAgeVerificationRemoteDSFactory(module, apiProvider);
  }

  /**
   * Static entry point for callers that already hold an API. The module's result passes
   * Preconditions.checkNotNull before it is returned.
   */
  public static AgeVerifyFinalConfirmationRemoteDS providesAgeVerificationRemoteDS(
      AgeVerifyFinalConfirmationModule instance, AgeVerifyFinalConfirmationAPI api) {
    return Preconditions.checkNotNull(instance.providesAgeVerificationRemoteDS(api));
  }
}
