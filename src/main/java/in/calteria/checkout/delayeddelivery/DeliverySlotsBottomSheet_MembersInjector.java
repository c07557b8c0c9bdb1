/*
 * Fills the two injectable fields of a DeliverySlotsBottomSheet, its slot repository and its
 * coroutine context provider, by assigning them directly. The instance path takes one value from
 * each held Provider per injectMembers call. The static inject methods let a component pass in
 * values it built itself, which is how DaggerDelayedDeliveryComponent uses them.
 */
package in.calteria.checkout.delayeddelivery;

import dagger.MembersInjector;

import in.calteria.checkout.delayeddelivery.repository.DeliverySlotRepository;

import javax.inject.Provider;

import coroutines.CoroutineContextProvider;

public final class DeliverySlotsBottomSheet_MembersInjector implements MembersInjector<DeliverySlotsBottomSheet> {
  private final Provider<DeliverySlotRepository> deliverySlotRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public DeliverySlotsBottomSheet_MembersInjector(
      Provider<DeliverySlotRepository> deliverySlotRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.deliverySlotRepositoryProvider = deliverySlotRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  /**
   * Each Provider is asked again on every call, so whether two sheets share a repository depends
   * on the Provider and not on this class; the repository is set before the coroutine provider.
   */
  @Override
  public void injectMembers(DeliverySlotsBottomSheet instance) {
    injectDeliverySlotRepository(instance, deliverySlotRepositoryProvider.get());
    injectCoroutineContextProvider(instance, coroutineContextProvider.get());
  }

  public static MembersInjector create(Provider<DeliverySlotRepository> deliverySlotRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new DeliverySlotsBottomSheet_MembersInjector(deliverySlotRepositoryProvider, coroutineContextProvider);
  }

  public static void injectCoroutineContextProvider(DeliverySlotsBottomSheet instance,
      CoroutineContextProvider coroutineContextProvider) {
    instance.coroutineContextProvider = coroutineContextProvider;
  }

  public static void injectDeliverySlotRepository(DeliverySlotsBottomSheet instance,
      DeliverySlotRepository deliverySlotRepository) {
    instance.deliverySlotRepository = deliverySlotRepository;
  }
}
