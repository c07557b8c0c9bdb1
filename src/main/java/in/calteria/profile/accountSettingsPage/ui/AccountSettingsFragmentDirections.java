/*
 * Describes the one navigation action from the account settings fragment to the account deletion
 * page. The static factory creates an action object that holds a required DeleteAccountScreenData,
 * which NavDirections consumers read through getActionId and getArguments. getArguments packs the
 * value into a fresh Bundle under "screenData" and chooses Parcelable or Serializable storage from
 * the class's type. equals and hashCode cover both the argument and the action id, so two actions
 * are equal only when both match.
 */
package in.calteria.profile.accountSettingsPage.ui;

import com.calteria.user.R;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import in.calteria.profile.accountDeletionPage.model.DeleteAccountScreenData;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public class AccountSettingsFragmentDirections {

    private AccountSettingsFragmentDirections() {
    }

    /**
     * The only entry point; the action's constructor is private, so every instance starts with a
     * non-null screenData.
     */
    @NonNull
    public static ActionAccountSettingsFragmentToAccountDeletionPageFragment actionAccountSettingsFragmentToAccountDeletionPageFragment(
            @NonNull DeleteAccountScreenData screenData) {
        return new ActionAccountSettingsFragmentToAccountDeletionPageFragment(screenData);
    }

    public static class ActionAccountSettingsFragmentToAccountDeletionPageFragment implements NavDirections {

        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionAccountSettingsFragmentToAccountDeletionPageFragment(@NonNull DeleteAccountScreenData screenData) {
            // Explicit check because @NonNull is not enforced at runtime; a null throws
            // IllegalArgumentException before anything is stored.
            if (screenData == null) {
                throw new IllegalArgumentException("Argument \"screenData\" is marked as non-null but " + "was passed a null value.");
            }
            this.arguments.put("screenData", screenData);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAccountSettingsFragmentToAccountDeletionPageFragment setScreenData(
                @NonNull DeleteAccountScreenData screenData) {
            // Replaces the stored value in place and returns this so calls can be chained; the
            // same null rule as the constructor applies.
            if (screenData == null) {
                throw new IllegalArgumentException("Argument \"screenData\" is marked as non-null but " + "was passed a null value.");
            }
            this.arguments.put("screenData", screenData);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, so adding or removing keys in the returned
            // Bundle does not change this action's arguments.
            Bundle __result = new Bundle();
            if (arguments.containsKey("screenData")) {
                DeleteAccountScreenData screenData = (DeleteAccountScreenData) arguments.get("screenData");
                // Parcelable is preferred when the class implements both interfaces; the check is
                // on the class, so a class with neither interface would make every call throw
                // UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(DeleteAccountScreenData.class) || screenData == null) {
                    __result.putParcelable("screenData", (Parcelable) Parcelable.class.cast(screenData));
                } else if (Serializable.class.isAssignableFrom(DeleteAccountScreenData.class)) {
                    __result.putSerializable("screenData", (Serializable) Serializable.class.cast(screenData));
                } else {
                    throw new UnsupportedOperationException(
                            DeleteAccountScreenData.class.getName() + " must implement Parcelable or" + " Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation graph action; NavController uses it to find the
            // destination, while getArguments supplies the data.
            return R.id.action_accountSettingsFragment_to_accountDeletionPageFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public DeleteAccountScreenData getScreenData() {
            return (DeleteAccountScreenData) arguments.get("screenData");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAccountSettingsFragmentToAccountDeletionPageFragment that = (ActionAccountSettingsFragmentToAccountDeletionPageFragment) object;
            if (arguments.containsKey("screenData") != that.arguments.containsKey("screenData")) {
                return false;
            }
            if (getScreenData() != null ? !getScreenData().equals(that.getScreenData()) : that.getScreenData() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getScreenData() != null ? getScreenData().hashCode() : 0);
            // The action id is folded in after the argument; for example, a screenData hash of 7
            // gives (31*1+7)*31 + actionId = 1178 + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionAccountSettingsFragmentToAccountDeletionPageFragment(actionId=" + getActionId() + ")" + "{" + "screenData=" + getScreenData() + "}";
        }
    }
}
