/*
 * Fills the activity's order-tracking source field from a provider, so the activity gets its
 * dependency after the platform creates it rather than through a constructor. The provider is
 * stored once and read on every injectMembers call, so each injection takes whatever instance the
 * provider yields at that moment.
 */
package in.calteria.revampedorderdetails.activities;

import app.ordertracking.OrderTrackingApiSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsActivity_MembersInjector implements MembersInjector {
  private final Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider;

  public OrderDetailsActivity_MembersInjector(
      Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider) {
    this.postCheckoutModelsWrapperRepositoryProvider = postCheckoutModelsWrapperRepositoryProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // The untyped overload casts, so passing any object that is not an OrderDetailsActivity throws
    // ClassCastException.
    injectMembers((OrderDetailsActivity) instance);
  }

  public static MembersInjector create(
      Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider) {
    return new OrderDetailsActivity_MembersInjector(postCheckoutModelsWrapperRepositoryProvider);
  }

  public static void injectPostCheckoutModelsWrapperRepository(OrderDetailsActivity instance,
      OrderTrackingApiSource postCheckoutModelsWrapperRepository) {
    // Assigns the field directly, so the field must not be private in OrderDetailsActivity.
    instance.postCheckoutModelsWrapperRepository = postCheckoutModelsWrapperRepository;
  }

  public void injectMembers(OrderDetailsActivity instance) {
    injectPostCheckoutModelsWrapperRepository(instance, postCheckoutModelsWrapperRepositoryProvider.get());
  }
}
