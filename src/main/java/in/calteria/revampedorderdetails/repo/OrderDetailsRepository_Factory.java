/*
 * Builds OrderDetailsRepository instances for dependency injection. get() asks the wrapped
 * provider for an OrderDetailsRemoteDS and hands it to newInstance, which calls the constructor.
 * create() is the static way to build the factory.
 */
package in.calteria.revampedorderdetails.repo;

import javax.inject.Provider;

public final class OrderDetailsRepository_Factory implements Provider<OrderDetailsRepository> {
  private final Provider<OrderDetailsRemoteDS> orderDetailsRemoteDSProvider;

  public OrderDetailsRepository_Factory(
      Provider<OrderDetailsRemoteDS> orderDetailsRemoteDSProvider) {
    this.orderDetailsRemoteDSProvider = orderDetailsRemoteDSProvider;
  }

  @Override
  public OrderDetailsRepository get() {
    // A new repository is made on every get(), and the remote data source provider is queried each
    // time.
    return newInstance(orderDetailsRemoteDSProvider.get());
  }

  public static OrderDetailsRepository_Factory create(
      Provider<OrderDetailsRemoteDS> orderDetailsRemoteDSProvider) {
    return new OrderDetailsRepository_Factory(orderDetailsRemoteDSProvider);
  }

  public static OrderDetailsRepository newInstance(OrderDetailsRemoteDS orderDetailsRemoteDS) {
    return new OrderDetailsRepository(orderDetailsRemoteDS);
  }
}
