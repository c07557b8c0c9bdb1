/*
 * Supplies the two navigation actions that leave the confirm-account-deletion screen, one to
 * account settings and one to the account deletion page. Each is a NavDirections that holds only
 * an action id and passes no arguments.
 */
package in.calteria.profile.confirmAccountDeletionPage.ui;

import androidx.annotation.NonNull;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.calteria.user.R;

public class ConfirmAccountDeletionFragmentDirections {
  /**
   * The private constructor means only the static factory methods are used.
   */
  private ConfirmAccountDeletionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionConfirmAccountDeletionToAccountSettingsFragment(
     ) {
    return new ActionOnlyNavDirections(R.id.action_confirmAccountDeletion_to_accountSettingsFragment);
  }

  @NonNull
  public static NavDirections actionConfirmAccountDeletionToAccountDeletionPageFragment(
     ) {
    return new ActionOnlyNavDirections(R.id.action_confirmAccountDeletion_to_accountDeletionPageFragment);
  }
}
