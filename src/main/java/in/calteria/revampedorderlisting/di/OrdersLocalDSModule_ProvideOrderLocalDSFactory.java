/*
 * Supplies an OrderLocalDS straight from OrdersLocalDSModule with no other dependencies, since
 * provideOrderLocalDS takes no arguments.
 */
package in.calteria.revampedorderlisting.di;

import dagger.internal.Preconditions;

import in.calteria.revampedorderlisting.data.local.OrderLocalDS;

import javax.inject.Provider;

public final class OrdersLocalDSModule_ProvideOrderLocalDSFactory implements Provider {
  private final OrdersLocalDSModule module;

  public OrdersLocalDSModule_ProvideOrderLocalDSFactory(OrdersLocalDSModule module) {
    this.module = module;
  }

  @Override
  public OrderLocalDS get() {
    // Calls the module on every get, so this factory holds no instance of its own, and a null
    // return triggers a NullPointerException in the static method.
    return provideOrderLocalDS(module);
  }

  public static OrdersLocalDSModule_ProvideOrderLocalDSFactory create(OrdersLocalDSModule module) {
    return new OrdersLocalDSModule_ProvideOrderLocalDSFactory(module);
  }

  public static OrderLocalDS provideOrderLocalDS(OrdersLocalDSModule instance) {
    return (OrderLocalDS) Preconditions.checkNotNullFromProvides(instance.provideOrderLocalDS());
  }
}
