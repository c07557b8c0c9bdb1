/*
 * Hands Dagger an OkHttpClient by calling the module's okHttpClient method, both through get and
 * through the static okHttpClient helper.
 */
package com.calteria.faq.inject;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaqModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final FaqModule module;

  public FaqModule_OkHttpClientFactory(FaqModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return okHttpClient(module);
  }

  public static FaqModule_OkHttpClientFactory create(FaqModule module) {
    return new FaqModule_OkHttpClientFactory(module);
  }

  public static OkHttpClient okHttpClient(FaqModule instance) {
    // Dagger's checkNotNullFromProvides throws when the module returns null, so a null client
    // never reaches injection sites.
    return Preconditions.checkNotNullFromProvides(instance.okHttpClient());
  }
}
