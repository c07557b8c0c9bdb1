/*
 * Provider that builds a new AuxConfigRepositoryImpl on each get call, taking the AuxConfigApi
 * from its own provider at that moment.
 */
package in.calteria.auxServerConfiguration.data.repository;

import in.calteria.auxServerConfiguration.data.api.AuxConfigApi;

import javax.inject.Provider;

public final class AuxConfigRepositoryImpl_Factory implements Provider<AuxConfigRepositoryImpl> {
  private final Provider<AuxConfigApi> apiProvider;

  public AuxConfigRepositoryImpl_Factory(Provider<AuxConfigApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AuxConfigRepositoryImpl get() {
    // Calls apiProvider.get() on every call, so whether repositories share one api depends on that
    // provider.
    return newInstance(apiProvider.get());
  }

  public static AuxConfigRepositoryImpl_Factory create(Provider<AuxConfigApi> apiProvider) {
    return new AuxConfigRepositoryImpl_Factory(apiProvider);
  }

  /**
   * Builds a repository directly from an api already in hand, without going through a provider.
   */
  public static AuxConfigRepositoryImpl newInstance(AuxConfigApi api) {
    return new AuxConfigRepositoryImpl(api);
  }
}
