/*
 * Styling for a checkout item: a bullet color kept as a raw string and an optional separator
 * background, both nullable and parcelable.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.BackgroundStruct
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemStyling(@Json(name = "bulletColor")
                       val bulletColor: String?,
                       @Json(name = "separator")
                       val separator: BackgroundStruct?) : Parcelable
