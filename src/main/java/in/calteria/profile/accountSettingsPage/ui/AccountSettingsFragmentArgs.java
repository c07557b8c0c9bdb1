/*
 * Carries the single required navigation argument for the account settings fragment, an
 * AccountSettingScreenData stored under the key "screenData". Values enter through fromBundle,
 * fromSavedStateHandle or the Builder, each of which rejects a missing or null value. They leave
 * through toBundle or toSavedStateHandle, which choose Parcelable or Serializable storage from the
 * class's type. All state lives in one untyped HashMap, so getters cast on read, and equals,
 * hashCode and toString reflect only that one key.
 */
package in.calteria.profile.accountSettingsPage.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import in.calteria.profile.accountSettingsPage.model.AccountSettingScreenData;

import java.io.Serializable;
import java.util.HashMap;

public class AccountSettingsFragmentArgs {

    /**
     * Untyped map keyed by argument name; "screenData" is the only key read or written, and the
     * private constructors mean instances come only from the factories or the Builder.
     */
    private final HashMap arguments = new HashMap();

    private AccountSettingsFragmentArgs() {
    }

    private AccountSettingsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AccountSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AccountSettingsFragmentArgs __result = new AccountSettingsFragmentArgs();
        // The class loader is set before reading so the Bundle can unparcel
        // AccountSettingScreenData, an app class rather than a framework one.
        bundle.setClassLoader(AccountSettingsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("screenData")) {
            // This check tests the class, not the value, so it gives the same answer on every
            // call; if the class were neither Parcelable nor Serializable, every read would fail
            // with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(AccountSettingScreenData.class)
                    || Serializable.class.isAssignableFrom(AccountSettingScreenData.class)) {
                AccountSettingScreenData screenData = (AccountSettingScreenData) bundle.get("screenData");
                // A key that is present but holds null is rejected just like a missing key, which
                // keeps getScreenData non-null for instances made here.
                if (screenData == null) {
                    throw new IllegalArgumentException(
                            "Argument \"screenData\" is marked as non-null but was passed a null" + " value.");
                }
                __result.arguments.put("screenData", screenData);
            } else {
                throw new UnsupportedOperationException(
                        AccountSettingScreenData.class.getName() + " must implement Parcelable or" + " Serializable or must be an Enum.");
            }
        } else {
            // No default value exists, so a Bundle without the key cannot produce args.
            throw new IllegalArgumentException("Required argument \"screenData\" is missing and does not" + " have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AccountSettingsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        AccountSettingsFragmentArgs __result = new AccountSettingsFragmentArgs();
        // Same rules as fromBundle but without the class-loader step or the type check, since the
        // handle returns the stored object directly.
        if (savedStateHandle.contains("screenData")) {
            AccountSettingScreenData screenData = savedStateHandle.get("screenData");
            if (screenData == null) {
                throw new IllegalArgumentException(
                        "Argument \"screenData\" is marked as non-null but was passed a null" + " value.");
            }
            __result.arguments.put("screenData", screenData);
        } else {
            throw new IllegalArgumentException("Required argument \"screenData\" is missing and does not" + " have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AccountSettingScreenData getScreenData() {
        // Unchecked cast from the raw map; it could be null only if the key were never set, which
        // the factories and Builder in this class never allow.
        return (AccountSettingScreenData) arguments.get("screenData");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AccountSettingsFragmentArgs that = (AccountSettingsFragmentArgs) object;
        // Key presence is compared first so that args with no entry differ from args holding a
        // value; the values are then compared with a null-safe equals.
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
        // Standard 31-multiplier hash over the one value, using 0 for null; for example, a
        // screenData hash of 7 gives 31*1+7 = 38, so equal args hash equally.
        result = 31 * result + (getScreenData() != null ? getScreenData().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("screenData")) {
            AccountSettingScreenData screenData = (AccountSettingScreenData) arguments.get("screenData");
            // Parcelable wins when the class implements both interfaces; a null value also takes
            // this branch, because Parcelable.class.cast(null) returns null and null is stored.
            if (Parcelable.class.isAssignableFrom(AccountSettingScreenData.class) || screenData == null) {
                __result.putParcelable("screenData", (Parcelable) Parcelable.class.cast(screenData));
            } else if (Serializable.class.isAssignableFrom(AccountSettingScreenData.class)) {
                __result.putSerializable("screenData", (Serializable) Serializable.class.cast(screenData));
            } else {
                throw new UnsupportedOperationException(
                        AccountSettingScreenData.class.getName() + " must implement Parcelable or" + " Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        // Mirrors toBundle but writes into a new SavedStateHandle, so the result can be read back
        // by fromSavedStateHandle.
        if (arguments.containsKey("screenData")) {
            AccountSettingScreenData screenData = (AccountSettingScreenData) arguments.get("screenData");
            if (Parcelable.class.isAssignableFrom(AccountSettingScreenData.class) || screenData == null) {
                __result.set("screenData", (Parcelable) Parcelable.class.cast(screenData));
            } else if (Serializable.class.isAssignableFrom(AccountSettingScreenData.class)) {
                __result.set("screenData", (Serializable) Serializable.class.cast(screenData));
            } else {
                throw new UnsupportedOperationException(
                        AccountSettingScreenData.class.getName() + " must implement Parcelable or" + " Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public String toString() {
        return "AccountSettingsFragmentArgs{" + "screenData=" + getScreenData() + "}";
    }

    public static final class Builder {

        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull AccountSettingsFragmentArgs original) {
            // Copies the map entries of existing args so one value can be replaced without
            // touching the original; the values themselves are shared references.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull AccountSettingScreenData screenData) {
            // The annotation alone does not stop a null from Java callers, hence the explicit
            // runtime check.
            if (screenData == null) {
                throw new IllegalArgumentException("Argument \"screenData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("screenData", screenData);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public AccountSettingsFragmentArgs build() {
            // The constructor copies this map into the new args, so later setScreenData calls on
            // the Builder do not change args already built.
            AccountSettingsFragmentArgs result = new AccountSettingsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setScreenData(@NonNull AccountSettingScreenData screenData) {
            if (screenData == null) {
                throw new IllegalArgumentException("Argument \"screenData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("screenData", screenData);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public AccountSettingScreenData getScreenData() {
            return (AccountSettingScreenData) arguments.get("screenData");
        }
    }
}
