/*
 * Declares the activity-scoped entry point that fills the injectable members of an
 * OthersApiWrapper that already exists.
 */
package in.calteria.revampedothers.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.revampedothers.OthersApiWrapper;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface OthersApiWrapperComponent {

    void inject(@NotNull OthersApiWrapper wrapper);

}
