/*
 * Turns a RunnerAPI from its provider into a RunnerRemoteDS through
 * RunnerModule.provideRunnerRemoteDS. The Response-returning endpoint is the only input to the
 * Result-returning data source.
 */
package in.calteria.revampedorderlisting.di;

import dagger.internal.Preconditions;

import in.calteria.revampedorderlisting.data.remote.RunnerAPI;
import in.calteria.revampedorderlisting.data.remote.RunnerRemoteDS;

import javax.inject.Provider;

public final class RunnerModule_ProvideRunnerRemoteDSFactory implements Provider {
  private final RunnerModule module;

  private final Provider<RunnerAPI> runnerAPIProvider;

  public RunnerModule_ProvideRunnerRemoteDSFactory(RunnerModule module,
      Provider<RunnerAPI> runnerAPIProvider) {
    this.module = module;
    this.runnerAPIProvider = runnerAPIProvider;
  }

  @Override
  public RunnerRemoteDS get() {
    // The RunnerAPI is fetched from its provider on every get and passed straight to the module,
    // so nothing is cached here.
    return provideRunnerRemoteDS(module, runnerAPIProvider.get());
  }

  public static RunnerModule_ProvideRunnerRemoteDSFactory create(RunnerModule module,
      Provider<RunnerAPI> runnerAPIProvider) {
    return new RunnerModule_ProvideRunnerRemoteDSFactory(module, runnerAPIProvider);
  }

  public static RunnerRemoteDS provideRunnerRemoteDS(RunnerModule instance,
      RunnerAPI runnerAPI) {
    // A null from the module raises NullPointerException.
    return (RunnerRemoteDS) Preconditions.checkNotNullFromProvides(instance.provideRunnerRemoteDS(runnerAPI));
  }
}
