/*
 * Fills the one injected field of a LiveSyncCoordinator. create wraps a provider, and each
 * injectMembers call asks that provider for an OrderTrackingApiSource and stores it through the
 * static helper. The coordinator must already exist before injection, and its field stays unset
 * until injectMembers runs.
 */
package app.sync;

import app.ordertracking.OrderTrackingApiSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the coordinator's repository field directly, so that field must stay non-private.
 */
public final class LiveSyncCoordinator_MembersInjector implements MembersInjector<LiveSyncCoordinator> {
  private final Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider;

  public LiveSyncCoordinator_MembersInjector(
      Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider) {
    this.postCheckoutModelsWrapperRepositoryProvider = postCheckoutModelsWrapperRepositoryProvider;
  }

  public static MembersInjector<LiveSyncCoordinator> create(
      Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider) {
    return new LiveSyncCoordinator_MembersInjector(postCheckoutModelsWrapperRepositoryProvider);
  }

  @Override
  public void injectMembers(LiveSyncCoordinator instance) {
    // get() is called on every injection, so whether coordinators share one source depends on the
    // provider's scope.
    injectPostCheckoutModelsWrapperRepository(instance, postCheckoutModelsWrapperRepositoryProvider.get());
  }

  public static void injectPostCheckoutModelsWrapperRepository(LiveSyncCoordinator instance,
      OrderTrackingApiSource postCheckoutModelsWrapperRepository) {
    instance.postCheckoutModelsWrapperRepository = postCheckoutModelsWrapperRepository;
  }
}
