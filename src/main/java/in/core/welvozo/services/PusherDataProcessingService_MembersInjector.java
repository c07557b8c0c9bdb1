/*
 * Fills the OrderTrackingApiSource field of PusherDataProcessingService. On each injectMembers
 * call, it reads the value from its provider.
 */
package in.core.welvozo.services;

import app.ordertracking.OrderTrackingApiSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the service's repository field directly, so that field must stay non-private.
 */
public final class PusherDataProcessingService_MembersInjector implements MembersInjector<PusherDataProcessingService> {
  /**
   * Read on every injection, so each service instance gets whatever the provider supplies at that
   * moment.
   */
  private final Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider;

  public PusherDataProcessingService_MembersInjector(
      Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider) {
    this.postCheckoutModelsWrapperRepositoryProvider = postCheckoutModelsWrapperRepositoryProvider;
  }

  public static MembersInjector<PusherDataProcessingService> create(
      Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider) {
    return new PusherDataProcessingService_MembersInjector(postCheckoutModelsWrapperRepositoryProvider);
  }

  @Override
  public void injectMembers(PusherDataProcessingService instance) {
    injectPostCheckoutModelsWrapperRepository(instance, postCheckoutModelsWrapperRepositoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a repository can set it without a provider.
   */
  public static void injectPostCheckoutModelsWrapperRepository(PusherDataProcessingService instance,
      OrderTrackingApiSource postCheckoutModelsWrapperRepository) {
    instance.postCheckoutModelsWrapperRepository = postCheckoutModelsWrapperRepository;
  }
}
