package com.calteria.activities;

import app.ordertracking.OrderTrackingApiSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the activity's repository field directly, so that field must stay non-private.
 */
public final class SupportChatActivity_MembersInjector implements MembersInjector<SupportChatActivity> {
  private final Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider;

  public SupportChatActivity_MembersInjector(
      Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider) {
    this.postCheckoutModelsWrapperRepositoryProvider = postCheckoutModelsWrapperRepositoryProvider;
  }

  public static MembersInjector<SupportChatActivity> create(
      Provider<OrderTrackingApiSource> postCheckoutModelsWrapperRepositoryProvider) {
    return new SupportChatActivity_MembersInjector(postCheckoutModelsWrapperRepositoryProvider);
  }

  @Override
  public void injectMembers(SupportChatActivity instance) {
    injectPostCheckoutModelsWrapperRepository(instance, postCheckoutModelsWrapperRepositoryProvider.get());
  }

  public static void injectPostCheckoutModelsWrapperRepository(SupportChatActivity instance,
      OrderTrackingApiSource postCheckoutModelsWrapperRepository) {
    instance.postCheckoutModelsWrapperRepository = postCheckoutModelsWrapperRepository;
  }
}
