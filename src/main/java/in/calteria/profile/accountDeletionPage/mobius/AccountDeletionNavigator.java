/*
 * Single navigation callback, chosen by a non-null action type string, with PopupData that carries
 * no null annotation.
 */
package in.calteria.profile.accountDeletionPage.mobius;

import in.calteria.profile.accountDeletionPage.model.PopupData;

import org.jetbrains.annotations.NotNull;

public interface AccountDeletionNavigator {
    void navigateToNextScreen(@NotNull String actionType, PopupData data);
}
