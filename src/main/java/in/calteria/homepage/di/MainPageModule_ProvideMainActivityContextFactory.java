/*
 * Supplies the Activity held by MainPageModule: get() and the static provideMainActivityContext
 * both ask the module on every call and reject a null result. No other inputs are needed, so
 * create() takes only the module.
 */
package in.calteria.homepage.di;

import android.app.Activity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainPageModule_ProvideMainActivityContextFactory implements Provider {
  private final MainPageModule module;

  public MainPageModule_ProvideMainActivityContextFactory(MainPageModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideMainActivityContext(module);
  }

  public static MainPageModule_ProvideMainActivityContextFactory create(MainPageModule module) {
    return new MainPageModule_ProvideMainActivityContextFactory(module);
  }

  /**
   * Asks the module on every call, and the result is passed through Preconditions.checkNotNullFromProvides.
   */
  public static Activity provideMainActivityContext(MainPageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainActivityContext());
  }
}
