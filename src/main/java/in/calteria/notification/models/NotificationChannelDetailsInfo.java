package in.calteria.notification.models;

import in.calteria.home.http.BaseCalteriaWidget;

import org.jetbrains.annotations.NotNull;

public interface NotificationChannelDetailsInfo extends BaseCalteriaWidget{
    /**
     * This equals takes no argument and returns void, so it does not override
     * Object.equals(Object).
     */
    @Override
    void equals();

    @NotNull
    public abstract NotificationChannel getNotificationChannelTitle();

    @NotNull
    public abstract NotificationChannel getNotificationChannelDescription();

    @NotNull
    public abstract String getIdentifierName();

    @Override
    String getViewTypeForBaseAdapter();

    public abstract boolean notificationCheckedState();

    public abstract boolean isSwitchToggledByUser();

    /**
     * These static helpers forward to BaseCalteriaWidget's defaults, so implementers keep its hashKey
     * and equals behaviour.
     */
    final class DefaultImpls{
        @NotNull
        public static String hashKey(@NotNull NotificationChannelDetailsInfo instance) {
            return BaseCalteriaWidget.DefaultImpls.hashKey(instance);
        }

        public static void equals(@NotNull NotificationChannelDetailsInfo instance) {
            BaseCalteriaWidget.DefaultImpls.equals(instance);
        }
    }
}
