package in.calteria.profile.accountSettingsPage.model;

import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

/**
 * Parcelable so models can be put in bundles. getType returns a non-null type string.
 */
public interface BaseAccountDeletionModel extends Parcelable {

    @NotNull
    String getType();

}
