/*
 * Dagger component contract with activity scope. Its two inject methods fill the dependency fields
 * of the mall activity and of the mall fragment.
 */
package in.calteria.dunzomall.di;

import in.calteria.dunzomall.CalteriaMallActivity;
import in.calteria.dunzomall.fragment.CalteriaMallFragment;
import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface CalteriaMallComponent {
    void inject(@NotNull CalteriaMallActivity activity);

    void inject(@NotNull CalteriaMallFragment calteriaMallFragment);
}
