/*
 * Holds string constants for the notification settings calls: two relative gateway paths, one for
 * saving and one for reading settings, plus two JSON header lines.
 */
package in.calteria.notification.api;

import org.jetbrains.annotations.NotNull;

public final class NotificationApiKt{
    @NotNull
    public static final String SAVE_NOTIFICATION_SETTINGS = "/api/gateway/v1/process/save-notification-settings/";
    @NotNull
    public static final String GET_NOTIFICATION_SETTINGS = "/api/gateway/v1/process/get-notification-settings/";
    /**
     * These header constants hold the whole header line, with name and value joined by a colon,
     * not the value alone.
     */
    @NotNull
    public static final String CONTENT_TYPE = "Content-Type: application/json";
    @NotNull
    public static final String ACCEPT_JSON = "Accept: application/json";
}
