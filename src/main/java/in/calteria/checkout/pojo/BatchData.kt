/*
 * Gson model for a batch entry: a title, a subtitle and an optional tooltip.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName

data class BatchData(
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("toolTipData") val tooltipData: TooltipData?
)
