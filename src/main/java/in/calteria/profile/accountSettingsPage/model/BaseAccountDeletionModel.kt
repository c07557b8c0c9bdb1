package `in`.calteria.profile.accountSettingsPage.model

import android.os.Parcelable

/**
 * Parcelable so models can be put in bundles. type is a non-null type string.
 */
interface BaseAccountDeletionModel : Parcelable {

    val type: String

}
