/*
 * Supplies a CoroutineContextProvider from DelayedDeliveryModule, which needs no other inputs; get
 * and the static method take the same path, and DaggerDelayedDeliveryComponent calls the static
 * one directly.
 */
package in.calteria.checkout.delayeddelivery.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import coroutines.CoroutineContextProvider;

public final class DelayedDeliveryModule_ProvidesCoroutineContextProviderFactory implements Provider<CoroutineContextProvider> {
  private final DelayedDeliveryModule module;

  public DelayedDeliveryModule_ProvidesCoroutineContextProviderFactory(DelayedDeliveryModule module
      ) {
    this.module = module;
  }

  @Override
  public CoroutineContextProvider get() {
    return providesCoroutineContextProvider(module);
  }

  public static DelayedDeliveryModule_ProvidesCoroutineContextProviderFactory create(
      DelayedDeliveryModule module) {
    return new DelayedDeliveryModule_ProvidesCoroutineContextProviderFactory(module);
  }

  /**
   * The module's result is checked and a null throws a NullPointerException, so injected sheets
   * never receive a null provider.
   */
  public static CoroutineContextProvider providesCoroutineContextProvider(
      DelayedDeliveryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCoroutineContextProvider());
  }
}
