/*
 * Carries a checkout item list split into single, combo, freebie and sampling items, each list
 * nullable, plus optional left and right subtitle text, and is parcelable so it can travel between
 * Android components.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemListDataResponse(
        @SerializedName("single_items")
        @Json(name = "single_items")
        val singleItem: List<SingleItemResponse>?,
        @SerializedName("combo_items")
        @Json(name = "combo_items")
        val comboItem: List<ComboItemResponse>?,
        @SerializedName("freebie_items")
        @Json(name = "freebie_items")
        val freebieItem: List<FreebieItemResponse>?,
        @SerializedName("sampling_items")
        @Json(name = "sampling_items")
        val samplingItems: List<SamplingItemResponse>?,
        @Json(name = "left_subtitle")
        val leftSubtitle : SpanText?,
        @Json(name = "right_subtitle")
        val rightSubtitle : SpanText?

): Parcelable
