/*
 * Assembles an OrderRepository from three inputs: a local order source, a remote order source and
 * a WidgetsApiSource. Each comes from its own Provider and is passed in that order to
 * OrderListingModule.provideOrderRepository. The get method and the static method share the module
 * call, and checkNotNullFromProvides rejects a null result.
 */
package in.calteria.revampedorderlisting.di;

import dagger.internal.Preconditions;

import in.calteria.revampedorderlisting.data.OrderRepository;
import in.calteria.revampedorderlisting.data.local.OrderLocalDS;
import in.calteria.revampedorderlisting.data.remote.OrderRemoteDS;

import javax.inject.Provider;

import app.welvozo.WidgetsApiSource;

public final class OrderListingModule_ProvideOrderRepositoryFactory implements Provider {
  private final OrderListingModule module;

  private final Provider<OrderLocalDS> orderLocalDSProvider;

  private final Provider<OrderRemoteDS> orderRemoteDSProvider;

  /**
   * This field is named componentsRemoteDS but typed WidgetsApiSource, and it becomes the third
   * module argument.
   */
  private final Provider<WidgetsApiSource> componentsRemoteDSProvider;

  public OrderListingModule_ProvideOrderRepositoryFactory(OrderListingModule module,
      Provider<OrderLocalDS> orderLocalDSProvider, Provider<OrderRemoteDS> orderRemoteDSProvider,
      Provider<WidgetsApiSource> componentsRemoteDSProvider) {
    this.module = module;
    this.orderLocalDSProvider = orderLocalDSProvider;
    this.orderRemoteDSProvider = orderRemoteDSProvider;
    this.componentsRemoteDSProvider = componentsRemoteDSProvider;
  }

  @Override
  public OrderRepository get() {
    // Java evaluates the three get calls left to right before the module method runs. An exception
    // from any provider therefore stops construction before provideOrderRepository is reached.
    return provideOrderRepository(module, orderLocalDSProvider.get(), orderRemoteDSProvider.get(), componentsRemoteDSProvider.get());
  }

  public static OrderListingModule_ProvideOrderRepositoryFactory create(OrderListingModule module,
      Provider<OrderLocalDS> orderLocalDSProvider, Provider<OrderRemoteDS> orderRemoteDSProvider,
      Provider<WidgetsApiSource> componentsRemoteDSProvider) {
    return new OrderListingModule_ProvideOrderRepositoryFactory(module, orderLocalDSProvider, orderRemoteDSProvider, componentsRemoteDSProvider);
  }

  public static OrderRepository provideOrderRepository(OrderListingModule instance,
      OrderLocalDS orderLocalDS, OrderRemoteDS orderRemoteDS,
      WidgetsApiSource componentsRemoteDS) {
    return (OrderRepository) Preconditions.checkNotNullFromProvides(instance.provideOrderRepository(orderLocalDS, orderRemoteDS, componentsRemoteDS));
  }
}
