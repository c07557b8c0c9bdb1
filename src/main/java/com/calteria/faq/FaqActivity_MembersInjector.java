/*
 * Hands an OrderLocalDS from a Provider to a FaqActivity by writing its orderLocalDS field
 * directly. injectMembers fetches a fresh value on each call and delegates to the static setter,
 * which callers can also use with a value of their own.
 */
package com.calteria.faq;

import dagger.MembersInjector;

import in.calteria.revampedorderlisting.data.local.OrderLocalDS;

import javax.inject.Provider;

public final class FaqActivity_MembersInjector implements MembersInjector<FaqActivity> {
  private final Provider<OrderLocalDS> orderLocalDSProvider;

  public FaqActivity_MembersInjector(Provider<OrderLocalDS> orderLocalDSProvider) {
    this.orderLocalDSProvider = orderLocalDSProvider;
  }

  public static MembersInjector<FaqActivity> create(Provider<OrderLocalDS> orderLocalDSProvider) {
    return new FaqActivity_MembersInjector(orderLocalDSProvider);
  }

  @Override
  public void injectMembers(FaqActivity instance) {
    injectOrderLocalDS(instance, orderLocalDSProvider.get());
  }

  public static void injectOrderLocalDS(FaqActivity instance, OrderLocalDS orderLocalDS) {
    instance.orderLocalDS = orderLocalDS;
  }
}
