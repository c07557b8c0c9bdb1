/*
 * Enumerates the three header layouts, each matched by Moshi to an identical JSON string;
 * parcelize makes the enum Parcelable.
 */
package `in`.calteria.productlist.data

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
enum class ProductListHeaderType: Parcelable {
    @Json(name = "FULL_MEDIA_WITH_TEXT")
    FULL_MEDIA_WITH_TEXT,
    @Json(name = "FULL_MEDIA")
    FULL_MEDIA,
    @Json(name = "SMALL_MEDIA_WITH_TEXT")
    SMALL_MEDIA_WITH_TEXT
}
