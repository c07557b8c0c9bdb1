/*
 * Models one image in an upload flow as an adapter list widget, pairing the local image file with
 * its remote url and upload status. A new instance starts IN_PROGRESS with no url and with mid
 * taken from a newly generated session id.
 */
package `in`.core.checkout.model

import android.os.Parcelable
import androidx.annotation.Keep

import com.calteria.utils.CalteriaUtils
import com.squareup.moshi.Json

import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling

import kotlinx.parcelize.Parcelize

/**
 * url and status are var, so the same parceled object can be updated in place as the upload
 * proceeds.
 */
@Parcelize
@Keep
data class ImageUploadData(
    val imageFile: String,
    var url: String? = null,
    var status: UploadStatus = UploadStatus.IN_PROGRESS,
    val mid: String = CalteriaUtils.generateSessionId(),
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = PRESCRIPTION_UPLOAD_IMAGE_DATA,
    override val eventMeta: Map<String, String>? = null,
    val dzid: String? = null
) : BaseCalteriaWidget, Parcelable {

    companion object {
        const val PRESCRIPTION_UPLOAD_IMAGE_DATA = "PRESCRIPTION_UPLOAD_IMAGE_DATA"
    }

    enum class UploadStatus {
        UPLOADED,
        FAILED,
        IN_PROGRESS,
    }

    override fun enabled(): Boolean {
        return true
    }

    /**
     * Always returns an all-null styling, so this widget applies no custom styling.
     */
    override fun styling(): CustomStyling {
        return CustomStyling(null, null, null, null, null)
    }
}
