/*
 * Activity-scoped Dagger component whose only job is injecting dependencies into the
 * account-deletion confirmation fragment.
 */
package in.calteria.profile.confirmAccountDeletionPage.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.profile.confirmAccountDeletionPage.ui.ConfirmAccountDeletionFragment;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface ConfirmAccountDeletionComponent {
    /**
     * Sets the fragment's deletion API service field.
     */
    void inject(@NotNull ConfirmAccountDeletionFragment confirmAccountDeletionFragment);
}
