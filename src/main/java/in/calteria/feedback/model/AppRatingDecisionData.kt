/*
 * Holds an optional positive and an optional negative AppRatingActionButton, read from the JSON
 * keys "positive" and "negative" under both Gson and Moshi, and writes them into a Parcel by hand.
 * Each button is written as an int flag, 0 for null and 1 for present, followed by the button's
 * own parcel data only when present. createFromParcel reads in that same order, so writeToParcel
 * and createFromParcel must change together.
 */
package `in`.calteria.feedback.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable

data class AppRatingDecisionData(
    @SerializedName("positive")
    @Json(name = "positive")
    val positiveButton: AppRatingActionButton?,

    @SerializedName("negative")
    @Json(name = "negative")
    val negativeButton: AppRatingActionButton?
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (positiveButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            positiveButton.writeToParcel(parcel, flags)
        }
        if (negativeButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            negativeButton.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppRatingDecisionData> {
        override fun createFromParcel(parcel: Parcel): AppRatingDecisionData {
            // Kotlin evaluates constructor arguments left to right, so the positive flag and
            // button are read before the negative ones, matching the write order.
            return AppRatingDecisionData(
                if (parcel.readInt() == 0) null
                else parcelableCreator<AppRatingActionButton>().createFromParcel(parcel),

                if (parcel.readInt() == 0) null
                else parcelableCreator<AppRatingActionButton>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AppRatingDecisionData?> {
            return arrayOfNulls(size)
        }
    }
}
