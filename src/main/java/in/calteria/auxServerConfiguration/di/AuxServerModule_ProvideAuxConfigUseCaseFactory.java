/*
 * Supplies an AuxConfigUseCase to the dependency graph by pulling a repository from its provider
 * in get() and handing it to the module's provideAuxConfigUseCase. The static create and
 * provideAuxConfigUseCase methods let callers build the factory or run the module method directly.
 * No result is cached.
 */
package in.calteria.auxServerConfiguration.di;

import dagger.internal.Preconditions;

import in.calteria.auxServerConfiguration.domain.repository.AuxConfigRepository;
import in.calteria.auxServerConfiguration.domain.usecase.AuxConfigUseCase;

import javax.inject.Provider;

public final class AuxServerModule_ProvideAuxConfigUseCaseFactory implements Provider {
  private final AuxServerModule module;

  private final Provider<AuxConfigRepository> auxConfigRepositoryProvider;

  public AuxServerModule_ProvideAuxConfigUseCaseFactory(AuxServerModule module,
      Provider<AuxConfigRepository> auxConfigRepositoryProvider) {
    this.module = module;
    this.auxConfigRepositoryProvider = auxConfigRepositoryProvider;
  }

  @Override
  public AuxConfigUseCase get() {
    // Each call asks the repository provider again and builds a fresh use case through the module.
    return provideAuxConfigUseCase(module, auxConfigRepositoryProvider.get());
  }

  public static AuxServerModule_ProvideAuxConfigUseCaseFactory create(AuxServerModule module,
      Provider<AuxConfigRepository> auxConfigRepositoryProvider) {
    return new AuxServerModule_ProvideAuxConfigUseCaseFactory(module, auxConfigRepositoryProvider);
  }

  public static AuxConfigUseCase provideAuxConfigUseCase(AuxServerModule instance,
      AuxConfigRepository auxConfigRepository) {
    // checkNotNull throws NullPointerException if the module returns null, so a null use case
    // never reaches a caller.
    return Preconditions.checkNotNull(instance.provideAuxConfigUseCase(auxConfigRepository));
  }
}
