package `in`.calteria.offerlabels.model

import android.os.Parcelable
import android.widget.ImageView.ScaleType
import `in`.calteria.home.http.CustomStyling
import kotlinx.parcelize.Parcelize

/**
 * Only imageHeight, imageWidth, imageStyling, scaleType and parentWidgetWidth have defaults; every other field must
 * be passed, even as null.
 */
@Parcelize
data class OfferContainerUIModel(
    val imageUrl: String?,
    val aspectRatio: Float?,
    val baseHeight: Int?,
    val baseWidth: Int?,
    val imageHeight: Int? = null,
    val imageWidth: Int? = null,
    val imageStyling: CustomStyling? = null,
    val placeHolderImage: Int?,
    val grayOutImage: Boolean,
    val scaleType: ScaleType = ScaleType.CENTER,
    val parentWidgetWidth: Int? = null
) : Parcelable
