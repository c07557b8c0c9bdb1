/*
 * Holds alert content: a type, a title, an optional subtitle and image, buttons and error items.
 * It is mapped from JSON by Gson or Moshi and is parcelable.
 */
package `in`.calteria.checkout.http

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.buttonStyling.ButtonOrientation
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton
import kotlinx.parcelize.Parcelize

@Parcelize
data class BottomAlert(
    val type: String,
    val title: String,
    val subtitle: String?,
    @SerializedName("image_url") @Json(name = "image_url")
    val imgUrl: String?,
    @SerializedName("button_orientation") @Json(name = "button_orientation")
    val buttonOrientation: String?,
    val buttons: List<BottomSheetActionButton>?,
    val items: List<ErrorItems>?
) : Parcelable {
    companion object {
        fun getButtonOrientation(orientation: String?): ButtonOrientation {
            // Any value other than the vertical key yields HORIZONTAL, so null or an unknown
            // string such as "diagonal" gives HORIZONTAL.
            return if (orientation != ButtonOrientation.VERTICAL.getOritentation()) ButtonOrientation.HORIZONTAL
            else ButtonOrientation.VERTICAL
        }
    }
}
