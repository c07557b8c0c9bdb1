/*
 * Obtains a RunnerDao from RunnerModule.provideRunnerDao, which needs no inputs, and serves it
 * through a Provider.
 */
package in.calteria.revampedorderlisting.di;

import dagger.internal.Preconditions;

import in.calteria.revampedorderlisting.data.local.RunnerDao;

import javax.inject.Provider;

public final class RunnerModule_ProvideRunnerDaoFactory implements Provider {
  private final RunnerModule module;

  public RunnerModule_ProvideRunnerDaoFactory(RunnerModule module) {
    this.module = module;
  }

  @Override
  public RunnerDao get() {
    // No instance is kept, so each get returns whatever the module method returns after the null
    // check in provideRunnerDao.
    return provideRunnerDao(module);
  }

  public static RunnerModule_ProvideRunnerDaoFactory create(RunnerModule module) {
    return new RunnerModule_ProvideRunnerDaoFactory(module);
  }

  public static RunnerDao provideRunnerDao(RunnerModule instance) {
    return (RunnerDao) Preconditions.checkNotNullFromProvides(instance.provideRunnerDao());
  }
}
