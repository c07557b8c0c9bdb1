/*
 * Supplies CalteriaMallVM objects for injection. create and the constructor are interchangeable
 * ways to build the factory, and newInstance skips the provider for callers that already hold a
 * repository.
 */
package in.calteria.dunzomall.mall;

import in.calteria.dunzomall.repo.CalteriaMallRepository;

import javax.inject.Provider;

/**
 * Each get() pulls a repository from the provider and builds a new CalteriaMallVM around it.
 */
public final class CalteriaMallVM_Factory implements Provider<CalteriaMallVM> {
  private final Provider<CalteriaMallRepository> calteriaMallRepositoryProvider;

  public CalteriaMallVM_Factory(Provider<CalteriaMallRepository> calteriaMallRepositoryProvider) {
    this.calteriaMallRepositoryProvider = calteriaMallRepositoryProvider;
  }

  @Override
  public CalteriaMallVM get() {
    // The repository is fetched at call time and never cached in this factory.
    return newInstance(calteriaMallRepositoryProvider.get());
  }

  public static CalteriaMallVM_Factory create(
      Provider<CalteriaMallRepository> calteriaMallRepositoryProvider) {
    return new CalteriaMallVM_Factory(calteriaMallRepositoryProvider);
  }

  public static CalteriaMallVM newInstance(CalteriaMallRepository calteriaMallRepository) {
    return new CalteriaMallVM(calteriaMallRepository);
  }
}
