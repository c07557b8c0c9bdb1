/*
 * Fills the postCheckoutModelsWrapperRepository field of a TaskTrackingActivity that already
 * exists, using an OrderTrackingApiSource from a provider. create() wraps the provider, and
 * injectMembers() pulls one value per call. The static injector then writes the value straight
 * into the field, so the field must be visible from this package.
 */
package in.calteria.revampedtasktracking;

import app.ordertracking.OrderTrackingApiSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskTrackingActivity_MembersInjector implements MembersInjector<TaskTrackingActivity> {
  private final Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider;

  public TaskTrackingActivity_MembersInjector(
      Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider) {
    this.postCheckoutModelsWrapperRepositoryProvider = postCheckoutModelsWrapperRepositoryProvider;
  }

  public static MembersInjector<TaskTrackingActivity> create(
      Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider) {
    return new TaskTrackingActivity_MembersInjector(postCheckoutModelsWrapperRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskTrackingActivity instance) {
    // The provider is queried when injection runs, so whether each activity gets a new or shared
    // instance depends on the provider's scoping.
    injectPostCheckoutModelsWrapperRepository(instance, postCheckoutModelsWrapperRepositoryProvider.get());
  }

  public static void injectPostCheckoutModelsWrapperRepository(TaskTrackingActivity instance,
      OrderTrackingApiSource postCheckoutModelsWrapperRepository) {
    instance.postCheckoutModelsWrapperRepository = postCheckoutModelsWrapperRepository;
  }
}
