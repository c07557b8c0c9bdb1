/*
 * Builds repository instances for dependency injection. get() pulls a remote data source from the
 * held provider and passes it to the constructor through newInstance. create() only wraps a
 * provider in a new factory.
 */
package in.calteria.revampedageverification.finalverification.repository;

import in.calteria.revampedageverification.finalverification.datasource.AgeVerifyFinalConfirmationRemoteDS;

import javax.inject.Provider;

public final class AgeVerifyFinalConfirmationRepositoryImpl_Factory implements Provider {
  private final Provider<AgeVerifyFinalConfirmationRemoteDS> remoteDSProvider;

  public AgeVerifyFinalConfirmationRepositoryImpl_Factory(
      Provider<AgeVerifyFinalConfirmationRemoteDS> remoteDSProvider) {
    this.remoteDSProvider = remoteDSProvider;
  }

  @Override
  public AgeVerifyFinalConfirmationRepositoryImpl get() {
    // The provider is asked again on each call, so whether the data source is shared depends on
    // how that provider is scoped.
    return newInstance(remoteDSProvider.get());
  }

  public static AgeVerifyFinalConfirmationRepositoryImpl_Factory create(
      Provider<AgeVerifyFinalConfirmationRemoteDS> remoteDSProvider) {
    return new AgeVerifyFinalConfirmationRepositoryImpl_Factory(remoteDSProvider);
  }

  /**
   * Static so the constructor call can be made without a factory, taking the data source directly.
   */
  public static AgeVerifyFinalConfirmationRepositoryImpl newInstance(
      AgeVerifyFinalConfirmationRemoteDS remoteDS) {
    return new AgeVerifyFinalConfirmationRepositoryImpl(remoteDS);
  }
}
