/*
 * Single navigation call to a web view; src may be null, while the title and support type must not
 * be.
 */
package in.calteria.freshbot;

import org.jetbrains.annotations.NotNull;

public interface FreshbotNavigator {
    void navigateToWebView(String src,
                           @NotNull String screenTitle,
                           @NotNull FreshbotSupportType supportType,
                           boolean webScreen,
                           int freshChatId);
}
