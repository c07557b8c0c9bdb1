/*
 * Produces NavDirections for two actions from the account-deletion page: one to the confirm screen
 * with a required ConfirmAccountDeletionScreenData, and one to account settings with no arguments.
 * The confirm action keeps its value in a HashMap under "screenData" and turns it into a Bundle
 * only when getArguments is called. Its equals and hashCode cover both the value and the action
 * id.
 */
package in.calteria.profile.accountDeletionPage.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.calteria.user.R;
import in.calteria.profile.confirmAccountDeletionPage.model.ConfirmAccountDeletionScreenData;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class AccountDeletionFragmentDirections {
    /**
     * Not instantiable; only the static factory methods are used.
     */
    private AccountDeletionFragmentDirections() {
    }

    /**
     * A null screenData fails in the action's constructor with IllegalArgumentException.
     */
    @NonNull
    public static ActionAccountDeletionPageFragmentToConfirmAccountDeletion actionAccountDeletionPageFragmentToConfirmAccountDeletion(@NonNull ConfirmAccountDeletionScreenData screenData) {
        return new ActionAccountDeletionPageFragmentToConfirmAccountDeletion(screenData);
    }

    @NonNull
    public static NavDirections actionAccountDeletionPageFragmentToAccountSettingsFragment() {
        // Returns ActionOnlyNavDirections built with a fixed action id; this action carries no screenData.
        return new ActionOnlyNavDirections(R.id.action_accountDeletionPageFragment_to_accountSettingsFragment);
    }

    @SuppressWarnings("unchecked")
    public static class ActionAccountDeletionPageFragmentToConfirmAccountDeletion implements NavDirections {
        /**
         * Raw map holding the single "screenData" entry; every instance gets it in the
         * constructor, and setScreenData only replaces it with another non-null value.
         */
        private final HashMap arguments = new HashMap();

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAccountDeletionPageFragmentToConfirmAccountDeletion that = (ActionAccountDeletionPageFragmentToConfirmAccountDeletion) object;
            if (arguments.containsKey("screenData") != that.arguments.containsKey("screenData")) {
                return false;
            }
            if (getScreenData() != null ? !getScreenData().equals(that.getScreenData()) : that.getScreenData() != null) {
                return false;
            }
            // The action id is compared too, though every instance returns the same fixed id.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getScreenData() != null ? getScreenData().hashCode() : 0);
            // Example: a value with hash code h gives (31 * 1 + h) * 31 + actionId, that is 961 +
            // 31h + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("screenData")) {
                ConfirmAccountDeletionScreenData screenData = (ConfirmAccountDeletionScreenData) arguments.get("screenData");
                // Parcelable is tried before Serializable, decided by the declared class. A null
                // value would be stored as a null Parcelable, and a type that is neither throws
                // UnsupportedOperationException each time getArguments runs.
                if (Parcelable.class.isAssignableFrom(ConfirmAccountDeletionScreenData.class) || screenData == null) {
                    __result.putParcelable("screenData", Parcelable.class.cast(screenData));
                } else if (Serializable.class.isAssignableFrom(ConfirmAccountDeletionScreenData.class)) {
                    __result.putSerializable("screenData", Serializable.class.cast(screenData));
                } else {
                    throw new UnsupportedOperationException(ConfirmAccountDeletionScreenData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        /**
         * Returns this so calls can be chained after the factory method.
         */
        @NonNull
        public ActionAccountDeletionPageFragmentToConfirmAccountDeletion setScreenData(@NonNull ConfirmAccountDeletionScreenData screenData) {
            if (screenData == null) {
                throw new IllegalArgumentException("Argument \"screenData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("screenData", screenData);
            return this;
        }

        /**
         * Private so that instances come only from
         * actionAccountDeletionPageFragmentToConfirmAccountDeletion.
         */
        @SuppressWarnings("unchecked")
        private ActionAccountDeletionPageFragmentToConfirmAccountDeletion(@NonNull ConfirmAccountDeletionScreenData screenData) {
            if (screenData == null) {
                throw new IllegalArgumentException("Argument \"screenData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("screenData", screenData);
        }

        @Override
        public int getActionId() {
            // Fixed resource id, the same for every instance, which equals and hashCode rely on.
            return R.id.action_accountDeletionPageFragment_to_confirmAccountDeletion;
        }

        @NonNull
        public ConfirmAccountDeletionScreenData getScreenData() {
            return (ConfirmAccountDeletionScreenData) arguments.get("screenData");
        }

        @Override
        public String toString() {
            // Includes the action id and the value's own toString.
            return "ActionAccountDeletionPageFragmentToConfirmAccountDeletion(actionId=" + getActionId() + "){" +
                    "screenData=" + getScreenData() +
                    "}";
        }
    }
}
