package `in`.core.checkout.model

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

/**
 * Widget model whose JSON "type" key maps to viewTypeForBaseAdapter, which defaults to
 * PRESCRIPTION_UPLOAD_IMAGE when not given.
 */
@Parcelize
data class PrescriptionUploadImageData(
    val title: String?,
    @Json(name = "max_allowed") val maxAllowed: Int,
    val uploadImageDataList: List<ImageUploadData>?,
    override val disabled: Boolean? = false,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "PRESCRIPTION_UPLOAD_IMAGE",
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling? = null,
) : HomeScreenWidget, BaseCalteriaWidget, Parcelable {
    companion object {}

    /**
     * Reports enabled unless the disabled flag is set to true.
     */
    override fun enabled(): Boolean = disabled != true

    // Falls back to an empty styling when none was supplied
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)
}
