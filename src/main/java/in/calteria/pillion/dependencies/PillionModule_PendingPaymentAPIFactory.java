/*
 * Supplies PendingPaymentsAPI instances by resolving an OkHttpClient from its Provider and passing
 * it to PillionModule.pendingPaymentAPI. The static method makes the module call and does the null
 * check.
 */
package in.calteria.pillion.dependencies;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.paymentblocker.data.PendingPaymentsAPI;

import javax.inject.Provider;

public final class PillionModule_PendingPaymentAPIFactory implements Provider<PendingPaymentsAPI> {
  private final PillionModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public PillionModule_PendingPaymentAPIFactory(PillionModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PendingPaymentsAPI get() {
    // The client is fetched on every call, and no result is cached here.
    return pendingPaymentAPI(module, okHttpClientProvider.get());
  }
  
  public static PillionModule_PendingPaymentAPIFactory create(PillionModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new PillionModule_PendingPaymentAPIFactory(module, okHttpClientProvider);
  }

  public static PendingPaymentsAPI pendingPaymentAPI(PillionModule instance, OkHttpClient okHttpClient) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // instead of returning.
    return (PendingPaymentsAPI) Preconditions.checkNotNullFromProvides(instance.pendingPaymentAPI(okHttpClient));
  }
}
