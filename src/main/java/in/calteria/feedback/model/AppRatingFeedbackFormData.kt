/*
 * Wraps the FeedbackOption list sent under the JSON key "options". It parcels the list as a count
 * followed by each option written with writeParcelable, which records the option's class so that
 * readParcelable can rebuild it.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable

data class AppRatingFeedbackFormData(
    @SerializedName("options")
    @Json(name = "options")
    val feedbackOptions: List<FeedbackOption>
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = feedbackOptions
        parcel.writeInt(list.size)
        list.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppRatingFeedbackFormData> {
        override fun createFromParcel(parcel: Parcel): AppRatingFeedbackFormData {
            val size = parcel.readInt()
            val list = ArrayList<FeedbackOption?>(size)
            for (i in 0 until size) {
                // Resolves the FeedbackOption class named in the parcel through this class's
                // loader and appends each option in the order it was written.
                list.add(parcel.readParcelable(AppRatingFeedbackFormData::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return AppRatingFeedbackFormData(list as List<FeedbackOption>)
        }

        override fun newArray(size: Int): Array<AppRatingFeedbackFormData?> {
            return arrayOfNulls(size)
        }
    }
}
