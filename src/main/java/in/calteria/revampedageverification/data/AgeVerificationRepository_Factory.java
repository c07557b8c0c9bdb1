/*
 * Builds AgeVerificationRepository objects for Dagger. get fetches an AgeVerificationRemoteDS from
 * its provider at call time and passes it to the constructor, so every get call creates a new
 * repository. newInstance lets a caller supply the data source directly.
 */
package in.calteria.revampedageverification.data;

import in.calteria.revampedageverification.data.remote.AgeVerificationRemoteDS;

import javax.inject.Provider;

public final class AgeVerificationRepository_Factory implements Provider {
  private final Provider<AgeVerificationRemoteDS> remoteDSProvider;

  public AgeVerificationRepository_Factory(Provider<AgeVerificationRemoteDS> remoteDSProvider) {
    this.remoteDSProvider = remoteDSProvider;
  }

  public static AgeVerificationRepository_Factory create(
      Provider<AgeVerificationRemoteDS> remoteDSProvider) {
    return new AgeVerificationRepository_Factory(remoteDSProvider);}

  @Override
  public AgeVerificationRepository get() {
    return newInstance(remoteDSProvider.get());
  }

  public static AgeVerificationRepository newInstance(AgeVerificationRemoteDS remoteDS) {
    return new AgeVerificationRepository(remoteDS);
  }
}
