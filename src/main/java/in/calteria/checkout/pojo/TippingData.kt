/*
 * Holds the content of the tipping widget: a required title, optional subtitle, footer text and
 * background color, the tip options, an optional custom tip and a preselected option. Each
 * annotated field maps to its snake_case key under both Moshi and Gson, and the options list is
 * read under its own name.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class TippingData(
        @Json(name = "title_obj") @SerializedName("title_obj")
        val titleObj: Title,
        @Json(name = "subtitle_obj") @SerializedName("subtitle_obj")
        val subtitleObj: Subtitle?,
        @Json(name = "footer_text") @SerializedName("footer_text")
        val footerText: Subtitle?,
        @Json(name = "bg_color") @SerializedName("bg_color")
        val bgColor: String?,
        val options: List<Option>,
        @Json(name = "custom_tip") @SerializedName("custom_tip")
        val customTip: CustomTip?,
        @Json(name = "selected_tip_option") @SerializedName("selected_tip_option")
        val selectedTipOption: SelectedTipOption?
) : Parcelable
