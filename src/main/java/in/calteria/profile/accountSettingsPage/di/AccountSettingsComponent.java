/*
 * Dagger component contract whose only job is filling the injected fields of an
 * AccountSettingsFragment; DaggerAccountSettingsComponent implements it.
 */
package in.calteria.profile.accountSettingsPage.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.profile.accountSettingsPage.ui.AccountSettingsFragment;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface AccountSettingsComponent {

    void inject(@NotNull AccountSettingsFragment accountSettingsFragment);

}
