/*
 * Builds an AgeVerifyFinalConfirmationRemoteDSImpl from an AgeVerifyFinalConfirmationAPI taken
 * from its provider. get() reads the provider and delegates to newInstance, which calls the
 * constructor directly, so each call yields a new instance.
 */
package in.calteria.revampedageverification.finalverification.datasource;

import in.calteria.revampedageverification.finalverification.data.api.AgeVerifyFinalConfirmationAPI;

import javax.inject.Provider;

public final class AgeVerifyFinalConfirmationRemoteDSImpl_Factory implements Provider<AgeVerifyFinalConfirmationRemoteDSImpl> {
  /**
   * Read only inside get(); the API is not fetched when the factory is created.
   */
  private final Provider<AgeVerifyFinalConfirmationAPI> apiProvider;

  public AgeVerifyFinalConfirmationRemoteDSImpl_Factory(
      Provider<AgeVerifyFinalConfirmationAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AgeVerifyFinalConfirmationRemoteDSImpl get() {
    return newInstance(apiProvider.get());
  }

  public static AgeVerifyFinalConfirmationRemoteDSImpl_Factory create(
      Provider<AgeVerifyFinalConfirmationAPI> apiProvider) {
    return new AgeVerifyFinalConfirmationRemoteDSImpl_Factory(apiProvider);
  }

  public static AgeVerifyFinalConfirmationRemoteDSImpl newInstance(
      AgeVerifyFinalConfirmationAPI api) {
    // Unlike the module-backed factories in this package, no null check runs here, since a
    // constructor cannot return null.
    return new AgeVerifyFinalConfirmationRemoteDSImpl(api);
  }
}
