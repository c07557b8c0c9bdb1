package com.calteria.faq.inject;

import hj.z;

import ub.d_2;
import ub.h_2;

public final class FaqModule_OkHttpClientFactory implements d_2<z> {
  private final FaqModule module;

  public FaqModule_OkHttpClientFactory(FaqModule module) {
    this.module = module;
  }

  @Override
  public z get() {
    return okHttpClient(module);
  }

  public static FaqModule_OkHttpClientFactory create(FaqModule module) {
    return new FaqModule_OkHttpClientFactory(module);
  }

  public static z okHttpClient(FaqModule instance) {
    return h_2.e(instance.okHttpClient());
  }
}
