/*
 * Activity-scoped injection contract whose one method fills a FreshbotChannelActivity's
 * dependencies.
 */
package in.calteria.freshbot.di;

import in.calteria.freshbot.ui.FreshbotChannelActivity;
import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface FreshbotComponent {
    void inject(@NotNull FreshbotChannelActivity freshbotChannelActivity);
}
