/*
 * Supplies DeliverySlotRepository by passing a DeliverySlotsApi to
 * DelayedDeliveryModule.provideDeliverySlotRepository. get obtains the API from its Provider on
 * every call, so how long a repository lives follows that Provider and the module. The static
 * method serves callers that already hold an API.
 */
package in.calteria.checkout.delayeddelivery.di;

import dagger.internal.Preconditions;

import in.calteria.checkout.delayeddelivery.api.DeliverySlotsApi;
import in.calteria.checkout.delayeddelivery.repository.DeliverySlotRepository;

import javax.inject.Provider;

public final class DelayedDeliveryModule_ProvideDeliverySlotRepositoryFactory implements Provider<DeliverySlotRepository> {
  private final DelayedDeliveryModule module;

  private final Provider<DeliverySlotsApi> deliverySlotsApiProvider;

  public DelayedDeliveryModule_ProvideDeliverySlotRepositoryFactory(
      DelayedDeliveryModule module, Provider<DeliverySlotsApi> deliverySlotsApiProvider) {
    this.module = module;
    this.deliverySlotsApiProvider = deliverySlotsApiProvider;
  }

  /**
   * Keeps nothing between calls.
   */
  @Override
  public DeliverySlotRepository get() {
    return provideDeliverySlotRepository(module, deliverySlotsApiProvider.get());
  }

  public static DelayedDeliveryModule_ProvideDeliverySlotRepositoryFactory create(
      DelayedDeliveryModule module, Provider<DeliverySlotsApi> deliverySlotsApiProvider) {
    return new DelayedDeliveryModule_ProvideDeliverySlotRepositoryFactory(module, deliverySlotsApiProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, keeping the provided repository
   * non-null.
   */
  public static DeliverySlotRepository provideDeliverySlotRepository(DelayedDeliveryModule instance,
      DeliverySlotsApi deliverySlotsApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeliverySlotRepository(deliverySlotsApi));
  }
}
