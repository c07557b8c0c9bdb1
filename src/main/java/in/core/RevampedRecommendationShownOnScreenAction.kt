/*
 * Provides a single data-free screen action that can be parcelled. writeToParcel writes one int
 * marker, and the creator reads it and then returns the same object instance, so unparcelling
 * never makes a new value.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object RevampedRecommendationShownOnScreenAction : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR = RevampedRecommendationShownOnScreenActionCreator()

    class RevampedRecommendationShownOnScreenActionCreator :
        Parcelable.Creator<RevampedRecommendationShownOnScreenAction> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Consumes the marker written by writeToParcel
            readInt()
            RevampedRecommendationShownOnScreenAction
        }

        override fun newArray(size: Int): Array<RevampedRecommendationShownOnScreenAction?> =
            arrayOfNulls(size)
    }
}
