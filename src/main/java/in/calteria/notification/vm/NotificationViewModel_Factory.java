/*
 * Builds notification view models from a repository and a coroutine context provider, each fetched
 * from its own provider when get is called; create wraps the two providers, and newInstance needs
 * no providers at all.
 */
package in.calteria.notification.vm;

import in.calteria.notification.repo.NotificationRepo;

import javax.inject.Provider;

import coroutines.CoroutineContextProvider;

public final class NotificationViewModel_Factory implements Provider<NotificationViewModel> {
  private final Provider<NotificationRepo> notificationRepoProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public NotificationViewModel_Factory(Provider<NotificationRepo> notificationRepoProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.notificationRepoProvider = notificationRepoProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Both dependencies are fetched again on each get, and every call constructs a new view model.
    return newInstance(notificationRepoProvider.get(), coroutineContextProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<NotificationRepo> notificationRepoProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NotificationViewModel_Factory(notificationRepoProvider, coroutineContextProvider);
  }

  /**
   * Constructs directly from dependencies already obtained, with no provider lookup.
   */
  public static NotificationViewModel newInstance(NotificationRepo notificationRepo,
      CoroutineContextProvider coroutineContextProvider) {
    return new NotificationViewModel(notificationRepo, coroutineContextProvider);
  }
}
