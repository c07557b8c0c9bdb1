/*
 * Dagger Provider that builds the PendingPaymentsAPI. On every get it pulls an OkHttpClient and a
 * Converter.Factory from their providers and passes them to
 * PendingPaymentsModule.pendingPaymentsAPI. Nothing is cached in this class, so each get call asks
 * the module again.
 */
package in.calteria.paymentblocker.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.paymentblocker.data.PendingPaymentsAPI;

import javax.inject.Provider;

import retrofit2.Converter;

public final class PendingPaymentsModule_PendingPaymentsAPIFactory implements Provider<PendingPaymentsAPI> {
  private final PendingPaymentsModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public PendingPaymentsModule_PendingPaymentsAPIFactory(PendingPaymentsModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PendingPaymentsAPI get() {
    // Both dependencies are resolved on each call, the client first and then the converter
    // factory.
    return pendingPaymentsAPI(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static PendingPaymentsModule_PendingPaymentsAPIFactory create(
      PendingPaymentsModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    return new PendingPaymentsModule_PendingPaymentsAPIFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static PendingPaymentsAPI pendingPaymentsAPI(PendingPaymentsModule instance,
      OkHttpClient okHttpClient, Converter.Factory factory) {
    // Throws if the module method returns null, because a provided binding must not be null.
    return Preconditions.checkNotNullFromProvides(instance.pendingPaymentsAPI(okHttpClient, factory));
  }
}
