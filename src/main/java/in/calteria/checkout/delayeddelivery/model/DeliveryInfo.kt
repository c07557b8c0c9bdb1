/*
 * Moshi-mapped, parcelable pair of delivery texts, where the title is required and the subtitle
 * may be absent.
 */
package `in`.calteria.checkout.delayeddelivery.model

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryInfo(
    @Json(name = "title")
    val title: SpanText,
    @Json(name = "subtitle")
    val subtitle: SpanText?
) : Parcelable
