/*
 * Supplies the AuxConfigRepository by passing an AuxConfigApi from its provider to the module's
 * providesAuxConfigRepository. It is the middle step in a chain: the API factory feeds this
 * repository, which in turn feeds the use case factory.
 */
package in.calteria.auxServerConfiguration.di;

import dagger.internal.Preconditions;

import in.calteria.auxServerConfiguration.data.api.AuxConfigApi;
import in.calteria.auxServerConfiguration.domain.repository.AuxConfigRepository;

import javax.inject.Provider;

public final class AuxServerModule_ProvidesAuxConfigRepositoryFactory implements Provider {
  private final AuxServerModule module;

  private final Provider<AuxConfigApi> auxConfigApiProvider;

  public AuxServerModule_ProvidesAuxConfigRepositoryFactory(AuxServerModule module,
      Provider<AuxConfigApi> auxConfigApiProvider) {
    this.module = module;
    this.auxConfigApiProvider = auxConfigApiProvider;
  }

  @Override
  public AuxConfigRepository get() {
    // No caching here, so a new API lookup and repository build happen on each call.
    return providesAuxConfigRepository(module, auxConfigApiProvider.get());
  }

  public static AuxServerModule_ProvidesAuxConfigRepositoryFactory create(AuxServerModule module,
      Provider<AuxConfigApi> auxConfigApiProvider) {
    return new AuxServerModule_ProvidesAuxConfigRepositoryFactory(module, auxConfigApiProvider);
  }

  public static AuxConfigRepository providesAuxConfigRepository(AuxServerModule instance,
      AuxConfigApi auxConfigApi) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNull(instance.providesAuxConfigRepository(auxConfigApi));
  }
}
