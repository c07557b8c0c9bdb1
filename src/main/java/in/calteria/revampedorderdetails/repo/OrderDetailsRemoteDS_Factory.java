/*
 * Builds OrderDetailsRemoteDS instances for dependency injection. get() pulls an OrderDetailsApi
 * from the wrapped provider and passes it to newInstance, which calls the constructor. create() is
 * the static way to build the factory itself.
 */
package in.calteria.revampedorderdetails.repo;

import in.calteria.revampedorderdetails.api.OrderDetailsApi;

import javax.inject.Provider;

public final class OrderDetailsRemoteDS_Factory implements Provider<OrderDetailsRemoteDS> {
  private final Provider<OrderDetailsApi> orderDetailsApiProvider;

  public OrderDetailsRemoteDS_Factory(Provider<OrderDetailsApi> orderDetailsApiProvider) {
    this.orderDetailsApiProvider = orderDetailsApiProvider;
  }

  @Override
  public OrderDetailsRemoteDS get() {
    // Nothing is cached here, so each get() builds a new data source and asks the API provider
    // again; how long the API instance lives is left to that provider.
    return newInstance(orderDetailsApiProvider.get());
  }

  public static OrderDetailsRemoteDS_Factory create(
      Provider<OrderDetailsApi> orderDetailsApiProvider) {
    return new OrderDetailsRemoteDS_Factory(orderDetailsApiProvider);
  }

  public static OrderDetailsRemoteDS newInstance(OrderDetailsApi orderDetailsApi) {
    return new OrderDetailsRemoteDS(orderDetailsApi);
  }
}
