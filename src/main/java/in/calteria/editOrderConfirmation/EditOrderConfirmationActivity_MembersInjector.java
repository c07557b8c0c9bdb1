/*
 * Sets the postCheckoutModelsWrapperRepository field of an EditOrderConfirmationActivity to an
 * OrderTrackingApiSource taken from a provider. injectMembers fetches the value when injection
 * runs and delegates to the static setter. The setter writes the field directly and can also be
 * called on its own.
 */
package in.calteria.editOrderConfirmation;

import dagger.MembersInjector;

import app.ordertracking.OrderTrackingApiSource;

import javax.inject.Provider;

public final class EditOrderConfirmationActivity_MembersInjector implements MembersInjector<EditOrderConfirmationActivity> {
  /**
   * Source of the OrderTrackingApiSource written into the activity's field.
   */
  private final Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider;

  public EditOrderConfirmationActivity_MembersInjector(
      Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider) {
    this.postCheckoutModelsWrapperRepositoryProvider = postCheckoutModelsWrapperRepositoryProvider;
  }

  @Override
  public void injectMembers(EditOrderConfirmationActivity instance) {
    // The provider is asked again on each call, so injecting a second activity may yield a
    // different instance, depending on the provider's scope.
    injectPostCheckoutModelsWrapperRepository(instance, postCheckoutModelsWrapperRepositoryProvider.get());
  }

  public static MembersInjector<EditOrderConfirmationActivity> create(
      Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider) {
    return new EditOrderConfirmationActivity_MembersInjector(postCheckoutModelsWrapperRepositoryProvider);
  }

  public static void injectPostCheckoutModelsWrapperRepository(
      EditOrderConfirmationActivity instance,
      OrderTrackingApiSource postCheckoutModelsWrapperRepository) {
    instance.postCheckoutModelsWrapperRepository = postCheckoutModelsWrapperRepository;
  }
}
