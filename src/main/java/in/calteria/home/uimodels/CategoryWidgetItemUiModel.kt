/*
 * Converts a category widget response into a parcelable home-screen item model for the adapter.
 * The companion's extension function copies the title, action and offer label, adds an
 * aspect-ratio string derived from the span count to the event metadata, and builds the image
 * container with a fixed width of 72. The model itself reports empty styling and is always
 * enabled.
 */
package `in`.calteria.home.uimodels

import android.os.Parcelable
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HpCategoryWidgetItemResponse
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.home.utils.addValue
import `in`.calteria.offerlabels.model.OfferContainerUIModel
import `in`.calteria.offerlabels.model.OfferLabel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryWidgetItemUiModel(
    val title: String?,
    override val viewTypeForBaseAdapter: String? = TYPE,
    val action: HomeScreenAction,
    override val eventMeta: Map<String, String>?,
    val offerLabel: OfferLabel?,
    val offerContainerUIModel: OfferContainerUIModel?,
    val spanCount: Int = DEFAULT_SPAN_COUNT_15
) : Parcelable, BaseCalteriaWidget {

    companion object {
        const val TYPE = "CATEGORY_WIDGET_ITEM"
        /**
         * Used only when the model is constructed directly, since the converter always passes an
         * explicit span count.
         */
        const val DEFAULT_SPAN_COUNT_15 = 15
        /**
         * If the response has no event metadata, eventMeta stays null and the aspect ratio is not
         * recorded at all.
         */
        fun HpCategoryWidgetItemResponse.toCategoryWidgetItemUiModel(
            spanCount: Int,
            spacing: SpacingStruct? = null
        ) =
            CategoryWidgetItemUiModel(
                offerLabel = offerLabel,
                title = title,
                action = action,
                eventMeta = eventMeta?.addValue(mapOf("aspect_ratio" to getAspectRatio(spanCount))),
                offerContainerUIModel = OfferContainerUIModel(
                    imageUrl = imageUrl,
                    aspectRatio = null,
                    baseHeight = null,
                    baseWidth = null,
                    imageWidth = 72,
                    placeHolderImage = null,
                    grayOutImage = false,
                    // Spacing is only applied when there is no offer label
                    imageStyling = CustomStyling(
                        null,
                        if (offerLabel == null) spacing else null,
                        cornerRadius?.toFloat(),
                        BackgroundStruct(null, this.imageBgColor, "SOLID", null),
                        null
                    )
                ),
                spanCount = spanCount
            )

        // Returning String for aspect ratio because String is sent to event track
        private fun getAspectRatio(spanCount: Int) = when (spanCount) {
            // Span count 3 gives "1.45F"; any count not listed here, such as the default 15, falls
            // through to "1.05F".
            3 -> "1.45F"
            5 -> "0.734F"
            2 -> "2.23F"
            else -> "1.05F"
        }
    }

    /**
     * All fields are null, so the widget adds no container styling and the image styling lives in
     * offerContainerUIModel instead.
     */
    override fun styling(): CustomStyling {
        return CustomStyling(null, null, null, null, null)
    }

    override fun enabled(): Boolean {
        return true
    }

}
