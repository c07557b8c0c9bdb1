/*
 * Returns the base URL string from AgeVerificationModule on each get() call, refusing a null
 * value. The API factory in this package takes this string as its base URL input.
 */
package in.calteria.revampedageverification.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgeVerificationModule_ProvideBaseUrlFactory implements Provider<String> {
  private final AgeVerificationModule module;

  public AgeVerificationModule_ProvideBaseUrlFactory(AgeVerificationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static AgeVerificationModule_ProvideBaseUrlFactory create(AgeVerificationModule module) {
    return new AgeVerificationModule_ProvideBaseUrlFactory(module);
  }

  public static String provideBaseUrl(AgeVerificationModule instance) {
    // A null URL from the module ends in a NullPointerException here rather than later, when the
    // API is built.
    return Preconditions.checkNotNull(instance.provideBaseUrl());
  }
}
