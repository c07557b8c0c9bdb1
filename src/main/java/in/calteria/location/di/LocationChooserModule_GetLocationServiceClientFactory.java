/*
 * Builds a LocationServiceClient from two inputs that get() fetches on every call, an
 * OkHttpClient.Builder and then a LogInterface, both read from their providers in that order.
 * Every get() produces a fresh client from the module. Single-instance behaviour therefore depends
 * on the caller wrapping this factory, as the component does with DoubleCheck.
 */
package in.calteria.location.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import logging.LogInterface;

import in.calteria.location.networking.LocationServiceClient;

import javax.inject.Provider;

public final class LocationChooserModule_GetLocationServiceClientFactory implements Provider {
  private final LocationChooserModule module;

  /**
   * Yields a builder rather than a built client, and the module method receives the builder
   * itself.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<LogInterface> loggerProvider;

  public LocationChooserModule_GetLocationServiceClientFactory(LocationChooserModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<LogInterface> loggerProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocationServiceClient get() {
    return getLocationServiceClient(module, okHttpClientBuilderProvider.get(), loggerProvider.get());
  }

  public static LocationChooserModule_GetLocationServiceClientFactory create(
      LocationChooserModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<LogInterface> loggerProvider) {
    return new LocationChooserModule_GetLocationServiceClientFactory(module, okHttpClientBuilderProvider, loggerProvider);
  }

  public static LocationServiceClient getLocationServiceClient(LocationChooserModule instance,
      OkHttpClient.Builder okHttpClientBuilder, LogInterface logger) {
    // Rejects a null client from the module with checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getLocationServiceClient(okHttpClientBuilder, logger));
  }
}
