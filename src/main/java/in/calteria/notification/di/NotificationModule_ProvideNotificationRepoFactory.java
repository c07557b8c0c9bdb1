/*
 * Produces a NotificationRepo from the module's provideNotificationRepo, feeding it the
 * NotificationApi obtained from the stored provider. get resolves the API and delegates to the
 * static provideNotificationRepo, which callers already holding an API can also use directly. A
 * null from the module is rejected by checkNotNullFromProvides.
 */
package in.calteria.notification.di;

import dagger.internal.Preconditions;

import in.calteria.notification.api.NotificationApi;
import in.calteria.notification.repo.NotificationRepo;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationRepoFactory implements Provider<NotificationRepo> {
  private final NotificationModule module;

  private final Provider<NotificationApi> notificationApiProvider;

  public NotificationModule_ProvideNotificationRepoFactory(NotificationModule module,
      Provider<NotificationApi> notificationApiProvider) {
    this.module = module;
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public NotificationRepo get() {
    // Resolving the API here can in turn fetch Retrofit through the API factory's own provider
    // chain.
    return provideNotificationRepo(module, notificationApiProvider.get());
  }

  public static NotificationModule_ProvideNotificationRepoFactory create(NotificationModule module,
      Provider<NotificationApi> notificationApiProvider) {
    return new NotificationModule_ProvideNotificationRepoFactory(module, notificationApiProvider);
  }

  public static NotificationRepo provideNotificationRepo(NotificationModule instance,
      NotificationApi notificationApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepo(notificationApi));
  }
}
