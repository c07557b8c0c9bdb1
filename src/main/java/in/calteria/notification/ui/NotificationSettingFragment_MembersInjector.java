/*
 * Fills a notification settings fragment's view model field from a provider, either through
 * injectMembers or by passing a ready model to the static helper.
 */
package in.calteria.notification.ui;

import dagger.MembersInjector;

import in.calteria.notification.vm.NotificationViewModel;

import javax.inject.Provider;

/**
 * injectMembers calls the provider's get once per call. The helper assigns the field directly, so
 * that field must stay non-private and visible within this package, and any value passed in, null
 * included, is stored as is.
 */
public final class NotificationSettingFragment_MembersInjector implements
    MembersInjector<NotificationSettingFragment> {  private final Provider<NotificationViewModel> notificationViewModelProvider;  public NotificationSettingFragment_MembersInjector(      Provider<NotificationViewModel> notificationViewModelProvider) {    this.notificationViewModelProvider = notificationViewModelProvider;  }  public static MembersInjector<NotificationSettingFragment> create(      Provider<NotificationViewModel> notificationViewModelProvider) {    return new NotificationSettingFragment_MembersInjector(notificationViewModelProvider);  }  @Override  public void injectMembers(NotificationSettingFragment instance) {    injectNotificationViewModel(instance, notificationViewModelProvider.get());  }  public static void injectNotificationViewModel(      NotificationSettingFragment instance, NotificationViewModel notificationViewModel) {    instance.notificationViewModel = notificationViewModel;  }}
