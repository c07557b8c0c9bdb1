package com.calteria.faq.inject;

import in.calteria.pillion.architecture.SchedulersProvider;

import ub.d_2;
import ub.h_2;

public final class FaqModule_SchedulersProviderFactory implements d_2<SchedulersProvider> {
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
    return h_2.e(instance.schedulersProvider());
  }
}
