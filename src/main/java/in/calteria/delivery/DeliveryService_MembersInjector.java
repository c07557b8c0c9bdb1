/*
 * Dagger members injector that assigns a DeliveryApi to DeliveryService's public field.
 * DaggerDeliveryComponent calls the static injectDeliveryApi directly with the value from its own
 * cached provider. injectMembers does the same through the provider held here.
 */
package in.calteria.delivery;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeliveryService_MembersInjector implements MembersInjector<DeliveryService> {
  private final Provider<DeliveryApi> deliveryApiProvider;

  public DeliveryService_MembersInjector(Provider<DeliveryApi> deliveryApiProvider) {
    this.deliveryApiProvider = deliveryApiProvider;
  }

  public static MembersInjector<DeliveryService> create(Provider<DeliveryApi> deliveryApiProvider) {
    return new DeliveryService_MembersInjector(deliveryApiProvider);
  }

  @Override
  public void injectMembers(DeliveryService instance) {
    injectDeliveryApi(instance, deliveryApiProvider.get());
  }

  public static void injectDeliveryApi(DeliveryService instance, DeliveryApi deliveryApi) {
    // This direct field assignment is why DeliveryService.deliveryApi cannot be private.
    instance.deliveryApi = deliveryApi;
  }
}
