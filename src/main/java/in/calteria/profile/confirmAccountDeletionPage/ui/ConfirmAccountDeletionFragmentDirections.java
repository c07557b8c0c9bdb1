package in.calteria.profile.confirmAccountDeletionPage.ui;

import androidx.annotation.NonNull;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Neither action takes arguments, so each wraps only its fixed action id in
 * ActionOnlyNavDirections.
 */
public class ConfirmAccountDeletionFragmentDirections {
  private ConfirmAccountDeletionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionConfirmAccountDeletionToAccountSettingsFragment(
     ) {
    return new ActionOnlyNavDirections(2131361880);
  }

  @NonNull
  public static NavDirections actionConfirmAccountDeletionToAccountDeletionPageFragment(
     ) {
    return new ActionOnlyNavDirections(2131361879);
  }
}
