/*
 * Contract implemented by DaggerAccountDeletionComponent, whose inject sets the given fragment's
 * AccountDeletionApi field.
 */
package in.calteria.profile.accountDeletionPage.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.profile.accountDeletionPage.ui.AccountDeletionFragment;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface AccountDeletionComponent {

    void inject(@NotNull AccountDeletionFragment fragment);


}
