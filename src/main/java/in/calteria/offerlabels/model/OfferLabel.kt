/*
 * Holds one offer label's kind, placement, colors, title, spacing, corner radius and background.
 * Moshi reads it through @Json keys and Gson through @SerializedName keys, and it travels by
 * Parcel or Java serialization.
 */
package `in`.calteria.offerlabels.model

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.home.http.SpacingStruct
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Key "margin" fills padding and "image_padding" fills labelPadding; background has no key
 * annotation, so its property name is the key.
 */
@Parcelize
data class OfferLabel(
    @Json(name = "type") val type: OfferLabelType,
    @Json(name = "position") val position: OfferLabelPosition,
    @Json(name = "bg_color") @SerializedName("bg_color") val bgColor: String?,
    @Json(name = "border_color") @SerializedName("border_color") val borderColor: String?,
    @Json(name = "title") val title: SpanText,
    @Json(name = "image_padding") @SerializedName("image_padding") val labelPadding: Int?,
    @Json(name = "rounded_corner_radius") @SerializedName(
        "rounded_corner_radius"
    ) val roundedCornerOfferLabel: RoundedCornerRadius?,
    val background: BackgroundStruct?,
    @Json(name = "margin") @SerializedName("margin") val padding: SpacingStruct?
) : Parcelable, Serializable
