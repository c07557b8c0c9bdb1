/*
 * Exposes the one injection entry point for NotificationSettingFragment, with Singleton scope for
 * the component's scoped bindings.
 */
package in.calteria.notification.di;

import in.calteria.notification.ui.NotificationSettingFragment;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
public interface NotificationAppComponent{
    void inject(@NotNull NotificationSettingFragment notificationSettingFragment);
}
