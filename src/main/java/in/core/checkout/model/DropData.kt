package `in`.core.checkout.model

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The delivery drop option shown under the address: its key for the slots call, whether the
 * option is on, its title, subtitle and eta texts, and the tooltip shown over it.
 */
@Parcelize
data class DropData(
    @Json(name = "drop_option_key")
    val dropOptionKey: String? = null,
    @Json(name = "is_ddo_enabled")
    val isDdoEnabled: Boolean = false,
    @Json(name = "title_component")
    val titleComponent: SpanText? = null,
    @Json(name = "subtitle_component")
    val subtitleComponent: SpanText? = null,
    @Json(name = "tooltip_text")
    val tooltipText: String? = null,
    @Json(name = "eta_component")
    val etaComponent: SpanText? = null
) : Parcelable
