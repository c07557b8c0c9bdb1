/*
 * Feeds a RunnerDao from its provider into RunnerModule.provideRunnerLocalDS to produce a
 * RunnerLocalDS, so the local runner source is built on top of the DAO.
 */
package in.calteria.revampedorderlisting.di;

import dagger.internal.Preconditions;

import in.calteria.revampedorderlisting.data.local.RunnerDao;
import in.calteria.revampedorderlisting.data.local.RunnerLocalDS;

import javax.inject.Provider;

public final class RunnerModule_ProvideRunnerLocalDSFactory implements Provider {
  private final RunnerModule module;

  private final Provider<RunnerDao> runnerDaoProvider;

  public RunnerModule_ProvideRunnerLocalDSFactory(RunnerModule module,
      Provider<RunnerDao> runnerDaoProvider) {
    this.module = module;
    this.runnerDaoProvider = runnerDaoProvider;
  }

  @Override
  public RunnerLocalDS get() {
    // The DAO is requested before the module call on each get, and if its provider throws, no
    // RunnerLocalDS is built.
    return provideRunnerLocalDS(module, runnerDaoProvider.get());
  }

  public static RunnerModule_ProvideRunnerLocalDSFactory create(RunnerModule module,
      Provider<RunnerDao> runnerDaoProvider) {
    return new RunnerModule_ProvideRunnerLocalDSFactory(module, runnerDaoProvider);
  }

  public static RunnerLocalDS provideRunnerLocalDS(RunnerModule instance, RunnerDao runnerDao) {
    // A null module result raises NullPointerException.
    return (RunnerLocalDS) Preconditions.checkNotNullFromProvides(instance.provideRunnerLocalDS(runnerDao));
  }
}
