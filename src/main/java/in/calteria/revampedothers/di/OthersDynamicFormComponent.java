/*
 * Declares activity-scoped injection entry points for two objects that already exist,
 * OthersDynamicFormFragment and OthersActivity, so both draw on the same bindings.
 */
package in.calteria.revampedothers.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.others.OthersActivity;
import in.calteria.revampedothers.OthersDynamicFormFragment;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface OthersDynamicFormComponent {

    void inject(@NotNull OthersDynamicFormFragment fragment);

    void inject(@NotNull OthersActivity activity);

}
