/*
 * Parcelable Moshi model holding the free cart items read from the JSON "items" field.
 */
package `in`.core.checkout.model

import android.os.Parcelable
import androidx.annotation.Keep

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class FreebieData (
    @Json(name = "items")
    val items: List<FreeBieCartItem>
) : Parcelable
