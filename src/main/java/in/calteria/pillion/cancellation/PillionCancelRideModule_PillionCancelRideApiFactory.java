/*
 * Builds the PillionCancelRideApi from a PillionCancelRideModule, an OkHttpClient provider and a
 * Converter.Factory provider. The instance form pulls both inputs at get() time, and the static
 * form takes them directly; both go through the module method with a null check.
 */
package in.calteria.pillion.cancellation;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Converter;

public final class PillionCancelRideModule_PillionCancelRideApiFactory implements Provider {
  private final PillionCancelRideModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public PillionCancelRideModule_PillionCancelRideApiFactory(PillionCancelRideModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PillionCancelRideApi get() {
    // Each call reads both providers and asks the module again, so a new API object can come back
    // every time. DaggerPillionCancelRideComponent wraps this factory in DoubleCheck.provider, so
    // its fragments share one instance.
    return pillionCancelRideApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static PillionCancelRideModule_PillionCancelRideApiFactory create(
      PillionCancelRideModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    // Only stores the three arguments; no provider is read until get() runs.
    return new PillionCancelRideModule_PillionCancelRideApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  /**
   * This static form is for callers that already hold the client and the factory. The module's
   * result passes through Preconditions.checkNotNullFromProvides.
   */
  public static PillionCancelRideApi pillionCancelRideApi(PillionCancelRideModule instance,
      OkHttpClient okHttpClient, Converter.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.pillionCancelRideApi(okHttpClient, factory));
  }
}
