package in.calteria.pillion.dependencies;

import fc.d_2;

import ii.z_2;

import in.calteria.paymentblocker.data.PendingPaymentsAPI;

import javax.inject.Provider;

/**
 * Supplies PendingPaymentsAPI through the module and caches nothing, so each get() asks for a
 * client and calls the module again.
 */
public final class PillionModule_PendingPaymentAPIFactory implements Provider<PendingPaymentsAPI> {
  private final PillionModule module;

  private final Provider<z_2> okHttpClientProvider;

  public PillionModule_PendingPaymentAPIFactory(PillionModule module, Provider<z_2> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PendingPaymentsAPI get() {
    return pendingPaymentAPI(module, okHttpClientProvider.get());
  }
  
  public static PillionModule_PendingPaymentAPIFactory create(PillionModule module, Provider<z_2> okHttpClientProvider) {
    return new PillionModule_PendingPaymentAPIFactory(module, okHttpClientProvider);
  }

  /**
   * Static so it can be used without a factory. A result of the wrong type fails at this cast.
   */
  public static PendingPaymentsAPI pendingPaymentAPI(PillionModule instance, z_2 okHttpClient) {
    return (PendingPaymentsAPI) d_2.f(instance.pendingPaymentAPI(okHttpClient));
  }
}
