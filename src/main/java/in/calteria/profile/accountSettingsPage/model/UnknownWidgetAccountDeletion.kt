/*
 * A singleton widget whose type is fixed at "UNKNOWN" and which holds no data. Parceling writes a
 * placeholder int, and unparceling reads that int back and returns the same instance.
 */
package `in`.calteria.profile.accountSettingsPage.model

import android.os.Parcel
import android.os.Parcelable

object UnknownWidgetAccountDeletion : BaseAccountDeletionModel {
    @JvmField
    val CREATOR: Parcelable.Creator<UnknownWidgetAccountDeletion> = object : Parcelable.Creator<UnknownWidgetAccountDeletion> {
        override fun createFromParcel(parcel: Parcel): UnknownWidgetAccountDeletion {
            // The int is read only to move past the value written by writeToParcel. Its value is
            // ignored, because the singleton is always returned.
            parcel.readInt()
            return UnknownWidgetAccountDeletion
        }

        override fun newArray(size: Int): Array<UnknownWidgetAccountDeletion?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A getter returning a constant means every use of this object reports "UNKNOWN", whatever the
     * input was.
     */
    override val type: String
        get() = "UNKNOWN"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
