/*
 * Holds a rating action button's label, read from the JSON key "title" under both Moshi and Gson,
 * and parcelable.
 */
package `in`.calteria.feedback.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppRatingActionButton(
    @Json(name = "title")
    @SerializedName("title")
    val buttonText: String
) : Parcelable, Serializable
