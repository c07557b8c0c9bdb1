/*
 * Holds the one required navigation argument, a DeleteAccountScreenData under the key
 * "screenData", and converts it to and from a Bundle or SavedStateHandle. Instances come from the
 * Builder or from fromBundle and fromSavedStateHandle. Each of these paths stores a non-null value
 * or throws IllegalArgumentException, so getScreenData never returns null on a built instance.
 * Builder copies entries into its own map and build copies them again into the new instance, so
 * later setter calls do not change instances already built.
 */
package in.calteria.profile.accountDeletionPage.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import in.calteria.profile.accountDeletionPage.model.DeleteAccountScreenData;

import java.io.Serializable;
import java.util.HashMap;

public class AccountDeletionFragmentArgs {
    /**
     * Raw map keyed by argument name; "screenData" is the only key read or written.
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
        AccountDeletionFragmentArgs that = (AccountDeletionFragmentArgs) object;
        // Presence of the key is compared first, then the values with a null-safe equals.
        if (arguments.containsKey("screenData") != that.arguments.containsKey("screenData")) {
            return false;
        }
        if (getScreenData() != null ? !getScreenData().equals(that.getScreenData()) : that.getScreenData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With the seed 1, an absent or null value gives 31 * 1 + 0 = 31; otherwise the result is
        // 31 plus the value's hash code.
        result = 31 * result + (getScreenData() != null ? getScreenData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AccountDeletionFragmentArgs{" +
                "screenData=" + getScreenData() +
                "}";
    }

    @SuppressWarnings("unchecked")
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull DeleteAccountScreenData screenData) {
            if (screenData == null) {
                throw new IllegalArgumentException("Argument \"screenData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("screenData", screenData);
        }

        public Builder(@NonNull AccountDeletionFragmentArgs original) {
            // Copies the original's entries, so the value object itself is shared but the two maps
            // are separate.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public AccountDeletionFragmentArgs build() {
            // The private constructor copies this map, so calling setScreenData after build leaves
            // the result unchanged.
            AccountDeletionFragmentArgs result = new AccountDeletionFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setScreenData(@NonNull DeleteAccountScreenData screenData) {
            if (screenData == null) {
                throw new IllegalArgumentException("Argument \"screenData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("screenData", screenData);
            return this;
        }

        @NonNull
        public DeleteAccountScreenData getScreenData() {
            return (DeleteAccountScreenData) arguments.get("screenData");
        }
    }

    /**
     * Used only by fromBundle and fromSavedStateHandle, which fill the map themselves.
     */
    private AccountDeletionFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private AccountDeletionFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AccountDeletionFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AccountDeletionFragmentArgs __result = new AccountDeletionFragmentArgs();
        // The class loader is set before reading so that a custom Parcelable value can be
        // unmarshalled with this app's classes.
        bundle.setClassLoader(AccountDeletionFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("screenData")) {
            DeleteAccountScreenData screenData;
            // The check is on the declared class, not the stored object; a type that is neither
            // Parcelable nor Serializable fails here before any read.
            if (!Parcelable.class.isAssignableFrom(DeleteAccountScreenData.class) && !Serializable.class.isAssignableFrom(DeleteAccountScreenData.class)) {
                throw new UnsupportedOperationException(DeleteAccountScreenData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                screenData = (DeleteAccountScreenData) bundle.get("screenData");
                // A key that is present with a null value is rejected as strictly as a missing
                // key, though with a different message.
                if (screenData == null) {
                    throw new IllegalArgumentException("Argument \"screenData\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("screenData", screenData);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"screenData\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AccountDeletionFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        AccountDeletionFragmentArgs __result = new AccountDeletionFragmentArgs();
        // Unlike fromBundle, this sets no class loader and does no Parcelable or Serializable
        // check; the stored object is cast directly.
        if (savedStateHandle.contains("screenData")) {
            DeleteAccountScreenData screenData = (DeleteAccountScreenData) savedStateHandle.get("screenData");
            if (screenData == null) {
                throw new IllegalArgumentException("Argument \"screenData\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("screenData", screenData);
        } else {
            throw new IllegalArgumentException("Required argument \"screenData\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public DeleteAccountScreenData getScreenData() {
        return (DeleteAccountScreenData) arguments.get("screenData");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // An instance without the key yields an empty Bundle; every instance built through this
        // class has the key.
        if (arguments.containsKey("screenData")) {
            DeleteAccountScreenData screenData = (DeleteAccountScreenData) arguments.get("screenData");
            // Parcelable is tried first, and a null value also takes this branch and is stored as
            // a null Parcelable. Example: if the type is only Serializable and the value is set,
            // the putSerializable branch runs.
            if (Parcelable.class.isAssignableFrom(DeleteAccountScreenData.class) || screenData == null) {
                __result.putParcelable("screenData", Parcelable.class.cast(screenData));
            } else if (Serializable.class.isAssignableFrom(DeleteAccountScreenData.class)) {
                __result.putSerializable("screenData", Serializable.class.cast(screenData));
            } else {
                throw new UnsupportedOperationException(DeleteAccountScreenData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("screenData")) {
            DeleteAccountScreenData screenData = (DeleteAccountScreenData) arguments.get("screenData");
            // Same branch order as toBundle, writing through SavedStateHandle.set instead.
            if (Parcelable.class.isAssignableFrom(DeleteAccountScreenData.class) || screenData == null) {
                __result.set("screenData", Parcelable.class.cast(screenData));
            } else if (Serializable.class.isAssignableFrom(DeleteAccountScreenData.class)) {
                __result.set("screenData", Serializable.class.cast(screenData));
            } else {
                throw new UnsupportedOperationException(DeleteAccountScreenData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }
}
