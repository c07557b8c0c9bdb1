/*
 * Supplies OrderDetailsRemoteDS by taking an OrderDetailsApi from its provider and passing it to
 * the module's provideOrderDetailRemoteDS. Together with the neighbouring factories it forms one
 * link in the chain from client and converter to api, then remote source, then repository. Nothing
 * is cached, so each get performs a new lookup.
 */
package in.calteria.revampedorderdetails.di;

import dagger.internal.Preconditions;

import in.calteria.revampedorderdetails.api.OrderDetailsApi;
import in.calteria.revampedorderdetails.repo.OrderDetailsRemoteDS;

import javax.inject.Provider;

public final class OrderDetailsModule_ProvideOrderDetailRemoteDSFactory implements Provider {
  private final OrderDetailsModule module;

  private final Provider<OrderDetailsApi> orderDetailsApiProvider;

  public OrderDetailsModule_ProvideOrderDetailRemoteDSFactory(OrderDetailsModule module,
      Provider<OrderDetailsApi> orderDetailsApiProvider) {
    this.module = module;
    this.orderDetailsApiProvider = orderDetailsApiProvider;
  }

  @Override
  public OrderDetailsRemoteDS get() {
    return provideOrderDetailRemoteDS(module, orderDetailsApiProvider.get());
  }

  public static OrderDetailsModule_ProvideOrderDetailRemoteDSFactory create(
      OrderDetailsModule module, Provider<OrderDetailsApi> orderDetailsApiProvider) {
    return new OrderDetailsModule_ProvideOrderDetailRemoteDSFactory(module, orderDetailsApiProvider);
  }

  public static OrderDetailsRemoteDS provideOrderDetailRemoteDS(OrderDetailsModule instance,
      OrderDetailsApi orderDetailsApi) {
    // A null result from the module becomes a NullPointerException here instead of being passed
    // on.
    return (OrderDetailsRemoteDS) Preconditions.checkNotNullFromProvides(instance.provideOrderDetailRemoteDS(orderDetailsApi));
  }
}
