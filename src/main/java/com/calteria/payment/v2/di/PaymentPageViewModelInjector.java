package com.calteria.payment.v2.di;

import com.calteria.payment.PayPageApi;

/**
 * Static so the component can inject without an injector instance; the payPageApi field must stay
 * non-private.
 */
public final class PaymentPageViewModelInjector {
  private PaymentPageViewModelInjector() {
  }

  public static void injectPayPageApi(PaymentPageViewModel instance, PayPageApi payPageApi) {
    instance.payPageApi = payPageApi;
  }
}
