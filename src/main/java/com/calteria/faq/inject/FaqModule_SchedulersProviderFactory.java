/*
 * Hands Dagger the module's SchedulersProvider; get delegates to the static schedulersProvider
 * helper, so direct callers and Dagger share one path.
 */
package com.calteria.faq.inject;

import in.calteria.pillion.architecture.SchedulersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaqModule_SchedulersProviderFactory implements Factory<SchedulersProvider> {
  private final FaqModule module;

  public FaqModule_SchedulersProviderFactory(FaqModule module) {
    this.module = module;
  }

  @Override
  public SchedulersProvider get() {
    return schedulersProvider(module);
  }

  public static FaqModule_SchedulersProviderFactory create(FaqModule module) {
    return new FaqModule_SchedulersProviderFactory(module);
  }

  public static SchedulersProvider schedulersProvider(FaqModule instance) {
    // The module's result is checked for null and rejected with an exception rather than passed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.schedulersProvider());
  }
}
