/*
 * Builds an OrderRemoteDS by taking an OrderAPI from its provider and handing it to
 * OrderListingModule.provideOrderRemoteDS. A static entry point lets callers skip the factory
 * object.
 */
package in.calteria.revampedorderlisting.di;

import dagger.internal.Preconditions;

import in.calteria.revampedorderlisting.data.remote.OrderAPI;
import in.calteria.revampedorderlisting.data.remote.OrderRemoteDS;

import javax.inject.Provider;

public final class OrderListingModule_ProvideOrderRemoteDSFactory implements Provider {
  private final OrderListingModule module;

  private final Provider<OrderAPI> orderAPIProvider;

  public OrderListingModule_ProvideOrderRemoteDSFactory(OrderListingModule module,
      Provider<OrderAPI> orderAPIProvider) {
    this.module = module;
    this.orderAPIProvider = orderAPIProvider;
  }

  @Override
  public OrderRemoteDS get() {
    // The OrderAPI is pulled from its provider on each get, so whatever that provider returns,
    // shared or new, goes straight into the module call.
    return provideOrderRemoteDS(module, orderAPIProvider.get());
  }

  public static OrderListingModule_ProvideOrderRemoteDSFactory create(OrderListingModule module,
      Provider<OrderAPI> orderAPIProvider) {
    return new OrderListingModule_ProvideOrderRemoteDSFactory(module, orderAPIProvider);
  }

  public static OrderRemoteDS provideOrderRemoteDS(OrderListingModule instance,
      OrderAPI orderAPI) {
    // A null from the module becomes a NullPointerException here.
    return (OrderRemoteDS) Preconditions.checkNotNullFromProvides(instance.provideOrderRemoteDS(orderAPI));
  }
}
