/*
 * Carries the one required "screenData" value for the confirm-account-deletion screen between a
 * navigation Bundle or SavedStateHandle and typed code. Values enter through fromBundle,
 * fromSavedStateHandle or the Builder. Each of these rejects a missing or null screenData and
 * stores it in a private map under the string key "screenData". toBundle and toSavedStateHandle
 * write that single entry back out, picking the Parcelable or Serializable form from the declared
 * type of ConfirmAccountDeletionScreenData. An instance's map is never changed after it is built,
 * and the Builder works on its own copy.
 */
package in.calteria.profile.confirmAccountDeletionPage.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import in.calteria.profile.confirmAccountDeletionPage.model.ConfirmAccountDeletionScreenData;

import java.io.Serializable;
import java.util.HashMap;

public class ConfirmAccountDeletionFragmentArgs {
  /**
   * The only key ever stored here is "screenData", so equals, hashCode and toString all depend on
   * that one entry.
   */
  private final HashMap arguments = new HashMap();

  private ConfirmAccountDeletionFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the Builder's map, so later Builder changes do not
   * reach this instance.
   */
  private ConfirmAccountDeletionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfirmAccountDeletionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConfirmAccountDeletionFragmentArgs __result = new ConfirmAccountDeletionFragmentArgs();
    // Setting this class loader lets the Bundle resolve the app's own
    // ConfirmAccountDeletionScreenData class when it unparcels the value.
    bundle.setClassLoader(ConfirmAccountDeletionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("screenData")) {
      ConfirmAccountDeletionScreenData screenData;
      // The test is on the declared class, not the stored value, so its result is the same on
      // every call. A type that is neither Parcelable nor Serializable fails here even when the
      // key is present.
      if (Parcelable.class.isAssignableFrom(ConfirmAccountDeletionScreenData.class) || Serializable.class.isAssignableFrom(ConfirmAccountDeletionScreenData.class)) {
        screenData = (ConfirmAccountDeletionScreenData) bundle.get("screenData");
      } else {
        throw new UnsupportedOperationException(ConfirmAccountDeletionScreenData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is rejected the same way as a missing key, which
      // keeps getScreenData non-null.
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
  @SuppressWarnings("unchecked")
  public static ConfirmAccountDeletionFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ConfirmAccountDeletionFragmentArgs __result = new ConfirmAccountDeletionFragmentArgs();
    // Unlike fromBundle, this path sets no class loader and does no interface check. The stored
    // object is cast directly, so a value of another type throws ClassCastException.
    if (savedStateHandle.contains("screenData")) {
      ConfirmAccountDeletionScreenData screenData;
      screenData = (ConfirmAccountDeletionScreenData) savedStateHandle.get("screenData");
      if (screenData == null) {
        throw new IllegalArgumentException("Argument \"screenData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("screenData", screenData);
    } else {
      throw new IllegalArgumentException("Required argument \"screenData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ConfirmAccountDeletionScreenData getScreenData() {
    // This returns null only if the map lacks the key, and no factory method or Builder path
    // allows that.
    return (ConfirmAccountDeletionScreenData) arguments.get("screenData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("screenData")) {
      ConfirmAccountDeletionScreenData screenData = (ConfirmAccountDeletionScreenData) arguments.get("screenData");
      // Parcelable is tried first, so a type that implements both interfaces is written with
      // putParcelable. fromBundle reads either form back through Bundle.get.
      if (Parcelable.class.isAssignableFrom(ConfirmAccountDeletionScreenData.class) || screenData == null) {
        __outBundle.putParcelable("screenData", (Parcelable) Parcelable.class.cast(screenData));
      } else if (Serializable.class.isAssignableFrom(ConfirmAccountDeletionScreenData.class)) {
        __outBundle.putSerializable("screenData", (Serializable) Serializable.class.cast(screenData));
      } else {
        throw new UnsupportedOperationException(ConfirmAccountDeletionScreenData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("screenData")) {
      ConfirmAccountDeletionScreenData screenData = (ConfirmAccountDeletionScreenData) arguments.get("screenData");
      // Uses the same branch order as toBundle, so a handle built here can be read back by
      // fromSavedStateHandle.
      if (Parcelable.class.isAssignableFrom(ConfirmAccountDeletionScreenData.class) || screenData == null) {
        __outSavedStateHandle.set("screenData", (Parcelable) Parcelable.class.cast(screenData));
      } else if (Serializable.class.isAssignableFrom(ConfirmAccountDeletionScreenData.class)) {
        __outSavedStateHandle.set("screenData", (Serializable) Serializable.class.cast(screenData));
      } else {
        throw new UnsupportedOperationException(ConfirmAccountDeletionScreenData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outSavedStateHandle;
  }

  @SuppressWarnings({"unchecked", "RestrictTo"})
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConfirmAccountDeletionFragmentArgs that = (ConfirmAccountDeletionFragmentArgs) object;
    // Key presence is compared first, so an entry missing on only one side counts as unequal even
    // when both getters return null.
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
    // Hashes the same field that equals compares. For example, a screenData hash of 5 gives 31 * 1
    // + 5 = 36.
    result = 31 * result + (getScreenData() != null ? getScreenData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConfirmAccountDeletionFragmentArgs{"
        + "screenData=" + getScreenData()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's map, so setScreenData followed by build yields
     * a new instance and leaves the original unchanged.
     */
    public Builder(@NonNull ConfirmAccountDeletionFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConfirmAccountDeletionScreenData screenData) {
      // This explicit check is needed because @NonNull is only an annotation and is not enforced
      // at runtime.
      if (screenData == null) {
        throw new IllegalArgumentException("Argument \"screenData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screenData", screenData);
    }

    @NonNull
    public ConfirmAccountDeletionFragmentArgs build() {
      // build can be called more than once, and each call copies the current map into a separate
      // instance.
      ConfirmAccountDeletionFragmentArgs result = new ConfirmAccountDeletionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setScreenData(@NonNull ConfirmAccountDeletionScreenData screenData) {
      if (screenData == null) {
        throw new IllegalArgumentException("Argument \"screenData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screenData", screenData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConfirmAccountDeletionScreenData getScreenData() {
      return (ConfirmAccountDeletionScreenData) arguments.get("screenData");
    }
  }
}
