/*
 * Creates NotificationRepo instances through their constructor, taking the NotificationApi from
 * the stored provider at each get. create wraps a provider in a factory, and newInstance builds a
 * repo from an API already in hand.
 */
package in.calteria.notification.repo;

import in.calteria.notification.api.NotificationApi;

import javax.inject.Provider;

public final class NotificationRepo_Factory implements Provider<NotificationRepo> {
  private final Provider<NotificationApi> notificationApiProvider;

  public NotificationRepo_Factory(Provider<NotificationApi> notificationApiProvider) {
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public NotificationRepo get() {
    // Every call constructs a new repo, and no instance is kept.
    return newInstance(notificationApiProvider.get());
  }

  public static NotificationRepo_Factory create(
      Provider<NotificationApi> notificationApiProvider) {
    return new NotificationRepo_Factory(notificationApiProvider);
  }

  public static NotificationRepo newInstance(NotificationApi notificationApi) {
    return new NotificationRepo(notificationApi);
  }
}
