package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName
import `in`.core.checkout.model.BodyData

/**
 * Tooltip content read only through Gson keys, with required title and subtitle and an optional
 * body list.
 */
data class TooltipData(
        @SerializedName("title")
        val title: String,
        @SerializedName("subtitle")
        val subtitle: String,
        @SerializedName("body")
        val body: List<BodyData>?
)
