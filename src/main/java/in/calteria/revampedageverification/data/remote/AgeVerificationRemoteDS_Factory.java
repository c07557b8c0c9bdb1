/*
 * Creates AgeVerificationRemoteDS objects for Dagger. On each get call it takes an
 * AgeVerificationApi from the stored provider and passes it to the constructor.
 * AgeVerificationRepository_Factory receives these objects through its own provider.
 */
package in.calteria.revampedageverification.data.remote;

import javax.inject.Provider;

public final class AgeVerificationRemoteDS_Factory implements Provider {
  private final Provider<AgeVerificationApi> apiProvider;

  public AgeVerificationRemoteDS_Factory(Provider<AgeVerificationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static AgeVerificationRemoteDS_Factory create(Provider<AgeVerificationApi> apiProvider) {
    return new AgeVerificationRemoteDS_Factory(apiProvider);}

  @Override
  public AgeVerificationRemoteDS get() {
    return newInstance(apiProvider.get());
  }

  public static AgeVerificationRemoteDS newInstance(AgeVerificationApi api) {
    return new AgeVerificationRemoteDS(api);
  }
}
