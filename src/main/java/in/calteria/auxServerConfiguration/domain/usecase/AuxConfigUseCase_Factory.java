/*
 * Builds AuxConfigUseCase directly through its constructor, unlike the module route that calls
 * provideAuxConfigUseCase. get() fetches a repository from the provider on each call and wraps it
 * in a new use case.
 */
package in.calteria.auxServerConfiguration.domain.usecase;

import in.calteria.auxServerConfiguration.domain.repository.AuxConfigRepository;

import javax.inject.Provider;

public final class AuxConfigUseCase_Factory implements Provider {
  private final Provider<AuxConfigRepository> auxConfigRepositoryProvider;

  public AuxConfigUseCase_Factory(Provider<AuxConfigRepository> auxConfigRepositoryProvider) {
    this.auxConfigRepositoryProvider = auxConfigRepositoryProvider;
  }

  @Override
  public AuxConfigUseCase get() {
    return newInstance(auxConfigRepositoryProvider.get());
  }

  public static AuxConfigUseCase_Factory create(
      Provider<AuxConfigRepository> auxConfigRepositoryProvider) {
    return new AuxConfigUseCase_Factory(auxConfigRepositoryProvider);
  }

  /**
   * Builds the use case with no null check on the argument or the result, unlike the module-based
   * factory.
   */
  public static AuxConfigUseCase newInstance(AuxConfigRepository auxConfigRepository) {
    return new AuxConfigUseCase(auxConfigRepository);
  }
}
