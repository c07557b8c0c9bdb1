package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

/**
 * Tells the screen what its data came from (a deferred deep link or a notification), for the
 * source it reports in analytics.
 */
data class UpdateSourceId(
    val sourceId: String
) : ScreenAction(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceId)
    }

    companion object CREATOR : Parcelable.Creator<UpdateSourceId> {
        override fun createFromParcel(parcel: Parcel): UpdateSourceId {
            return UpdateSourceId(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UpdateSourceId?> {
            return arrayOfNulls(size)
        }
    }
}
