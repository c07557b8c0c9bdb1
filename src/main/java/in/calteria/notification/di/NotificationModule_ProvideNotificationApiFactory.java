/*
 * Produces a NotificationApi by first getting a Retrofit from its provider and then passing it to
 * the module's provideNotificationApi. The module and the Retrofit provider are fixed at
 * construction, and create is the static way to build the factory. A null from the module method
 * makes checkNotNullFromProvides throw.
 */
package in.calteria.notification.di;

import dagger.internal.Preconditions;

import in.calteria.notification.api.NotificationApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationModule_ProvideNotificationApiFactory implements Provider<NotificationApi> {
  private final NotificationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NotificationModule_ProvideNotificationApiFactory(NotificationModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationApi get() {
    // Retrofit is resolved on every get. The component's DoubleCheck wrapper around this factory
    // limits that to a single call.
    return provideNotificationApi(module, retrofitProvider.get());
  }

  public static NotificationModule_ProvideNotificationApiFactory create(NotificationModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NotificationModule_ProvideNotificationApiFactory(module, retrofitProvider);
  }

  public static NotificationApi provideNotificationApi(NotificationModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationApi(retrofit));
  }
}
