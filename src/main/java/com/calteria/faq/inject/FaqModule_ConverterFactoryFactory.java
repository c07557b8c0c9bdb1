/*
 * Adapts FaqModule.converterFactory() to a Provider for Retrofit's Converter.Factory. Each get()
 * calls the module method again and caches nothing, and a null return throws a
 * NullPointerException. The static create and converterFactory methods allow use with or without a
 * Provider object.
 */
package com.calteria.faq.inject;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class FaqModule_ConverterFactoryFactory implements Provider<Converter.Factory> {
  private final FaqModule module;

  public FaqModule_ConverterFactoryFactory(FaqModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return converterFactory(module);
  }

  public static Converter.Factory converterFactory(FaqModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.converterFactory());
  }

  public static FaqModule_ConverterFactoryFactory create(FaqModule module) {
    return new FaqModule_ConverterFactoryFactory(module);
  }
}
