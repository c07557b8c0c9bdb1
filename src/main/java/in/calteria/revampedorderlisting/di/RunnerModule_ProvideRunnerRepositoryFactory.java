/*
 * Combines a RunnerLocalDS and a RunnerRemoteDS, each from its own Provider, into a
 * RunnerRepository via RunnerModule.provideRunnerRepository. The provider types match what
 * RunnerModule_ProvideRunnerLocalDSFactory and RunnerModule_ProvideRunnerRemoteDSFactory produce,
 * which puts the repository at the top of the DAO and API chains in this package.
 */
package in.calteria.revampedorderlisting.di;

import dagger.internal.Preconditions;

import in.calteria.revampedorderlisting.data.RunnerRepository;
import in.calteria.revampedorderlisting.data.local.RunnerLocalDS;
import in.calteria.revampedorderlisting.data.remote.RunnerRemoteDS;

import javax.inject.Provider;

public final class RunnerModule_ProvideRunnerRepositoryFactory implements Provider {
  private final RunnerModule module;

  private final Provider<RunnerLocalDS> runnerLocalDSProvider;

  private final Provider<RunnerRemoteDS> runnerRemoteDSProvider;

  public RunnerModule_ProvideRunnerRepositoryFactory(RunnerModule module,
      Provider<RunnerLocalDS> runnerLocalDSProvider,
      Provider<RunnerRemoteDS> runnerRemoteDSProvider) {
    this.module = module;
    this.runnerLocalDSProvider = runnerLocalDSProvider;
    this.runnerRemoteDSProvider = runnerRemoteDSProvider;
  }

  @Override
  public RunnerRepository get() {
    // The local source is resolved before the remote one, and both before the module call, so an
    // exception in either means the repository is not built.
    return provideRunnerRepository(module, runnerLocalDSProvider.get(), runnerRemoteDSProvider.get());
  }

  public static RunnerModule_ProvideRunnerRepositoryFactory create(RunnerModule module,
      Provider<RunnerLocalDS> runnerLocalDSProvider,
      Provider<RunnerRemoteDS> runnerRemoteDSProvider) {
    return new RunnerModule_ProvideRunnerRepositoryFactory(module, runnerLocalDSProvider, runnerRemoteDSProvider);
  }

  public static RunnerRepository provideRunnerRepository(RunnerModule instance,
      RunnerLocalDS runnerLocalDS, RunnerRemoteDS runnerRemoteDS) {
    // A null from the module raises NullPointerException.
    return (RunnerRepository) Preconditions.checkNotNullFromProvides(instance.provideRunnerRepository(runnerLocalDS, runnerRemoteDS));
  }
}
