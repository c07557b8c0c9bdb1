/*
 * Produces SchedulersProvider from AppModule.schedulersProvider, which takes no inputs; each get()
 * asks the module again and null-checks the result.
 */
package in.calteria.pillion.dependencies;

import dagger.internal.Preconditions;

import in.calteria.pillion.architecture.SchedulersProvider;

import javax.inject.Provider;

public final class AppModule_SchedulersProviderFactory implements Provider {
  private final AppModule module;

  public AppModule_SchedulersProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SchedulersProvider get() {
    return schedulersProvider(module);
  }

  public static AppModule_SchedulersProviderFactory create(AppModule module) {
    return new AppModule_SchedulersProviderFactory(module);
  }

  /**
   * The static form lets callers skip the factory object but applies the same null check.
   */
  public static SchedulersProvider schedulersProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.schedulersProvider());
  }
}
