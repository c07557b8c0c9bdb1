/*
 * Holds a parcelable home-screen widget with a title, message and line limit; Moshi fills
 * viewTypeForBaseAdapter from the JSON "type" field.
 */
package `in`.calteria.productdetails.model

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductDescriptionWidget(
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String?,
    val title: SpanText,
    val message: SpanText,
    val maxLines: Int,
    override val styling: CustomStyling? = null,
) : Parcelable, HomeScreenWidget {
    /**
     * Falls back to a new CustomStyling with all five arguments null when styling is absent, so
     * callers always get a non-null value.
     */
    override fun styling(): CustomStyling {
        return styling
            ?: CustomStyling(
                null,
                null,
                null,
                null,
                null
            )
    }

    companion object {
        const val TYPE = "PRODUCT_DESCRIPTION"
    }
}
