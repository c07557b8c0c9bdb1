/*
 * Supplies OrderDetailsRepository, the last step of the chain in these factories, by taking an
 * OrderDetailsRemoteDS from its provider and passing it to the module's
 * provideOrderDetailsRepository. Since nothing is stored here, whether repeated get calls share
 * one instance depends on the scoping of the provider passed in.
 */
package in.calteria.revampedorderdetails.di;

import dagger.internal.Preconditions;

import in.calteria.revampedorderdetails.repo.OrderDetailsRemoteDS;
import in.calteria.revampedorderdetails.repo.OrderDetailsRepository;

import javax.inject.Provider;

public final class OrderDetailsModule_ProvideOrderDetailsRepositoryFactory implements Provider {
  private final OrderDetailsModule module;

  private final Provider<OrderDetailsRemoteDS> orderDetailsRemoteDSProvider;

  public OrderDetailsModule_ProvideOrderDetailsRepositoryFactory(OrderDetailsModule module,
      Provider<OrderDetailsRemoteDS> orderDetailsRemoteDSProvider) {
    this.module = module;
    this.orderDetailsRemoteDSProvider = orderDetailsRemoteDSProvider;
  }

  @Override
  public OrderDetailsRepository get() {
    return provideOrderDetailsRepository(module, orderDetailsRemoteDSProvider.get());
  }

  /**
   * Callers can either wrap providers through create or call the static provide method once with
   * ready values.
   */
  public static OrderDetailsModule_ProvideOrderDetailsRepositoryFactory create(
      OrderDetailsModule module, Provider<OrderDetailsRemoteDS> orderDetailsRemoteDSProvider) {
    return new OrderDetailsModule_ProvideOrderDetailsRepositoryFactory(module, orderDetailsRemoteDSProvider);
  }

  public static OrderDetailsRepository provideOrderDetailsRepository(OrderDetailsModule instance,
      OrderDetailsRemoteDS orderDetailsRemoteDS) {
    // A null result from the module throws at once.
    return (OrderDetailsRepository) Preconditions.checkNotNullFromProvides(instance.provideOrderDetailsRepository(orderDetailsRemoteDS));
  }
}
