/*
 * Supplies CalteriaMallRepository objects by combining three injected providers: a data source, an
 * executor for I/O work and a coroutine scope. None of these is read when the factory is built.
 * Each get() reads all three and then constructs the repository.
 */
package in.calteria.dunzomall.repo;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a new CalteriaMallRepository on each get() from a data source, an I/O executor and a
 * coroutine scope.
 */
public final class CalteriaMallRepository_Factory implements Provider<CalteriaMallRepository> {
  private final Provider<CalteriaMallRepoDS> calteriaMallRepoDSProvider;

  /**
   * The specific executor is whatever this provider is bound to; this class does not choose it.
   */
  private final Provider<Executor> ioExecutorProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public CalteriaMallRepository_Factory(Provider<CalteriaMallRepoDS> calteriaMallRepoDSProvider,
      Provider<Executor> ioExecutorProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    this.calteriaMallRepoDSProvider = calteriaMallRepoDSProvider;
    this.ioExecutorProvider = ioExecutorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public CalteriaMallRepository get() {
    // The providers are read left to right: data source, then executor, then scope. If any of them
    // throws, no repository is built.
    return newInstance(calteriaMallRepoDSProvider.get(), ioExecutorProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the same three
   * providers.
   */
  public static CalteriaMallRepository_Factory create(
      Provider<CalteriaMallRepoDS> calteriaMallRepoDSProvider, Provider<Executor> ioExecutorProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new CalteriaMallRepository_Factory(calteriaMallRepoDSProvider, ioExecutorProvider, coroutineScopeProvider);
  }

  /**
   * The argument order must match the CalteriaMallRepository constructor.
   */
  public static CalteriaMallRepository newInstance(CalteriaMallRepoDS calteriaMallRepoDS,
      Executor ioExecutor, CoroutineScope coroutineScope) {
    return new CalteriaMallRepository(calteriaMallRepoDS, ioExecutor, coroutineScope);
  }
}
