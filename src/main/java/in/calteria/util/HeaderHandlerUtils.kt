/*
 * Stateless helpers that hand header media binding and a visibility handler to a
 * MultiMediaWidgetItemLayout, and that change the drawable, size, padding or margins of that
 * layout's binding.imageView. Each call acts only on the view passed in and keeps no state between
 * calls.
 */
package `in`.calteria.util

import android.view.ViewGroup
import app.images.ImageLoadRequest
import app.sku.MediaErrorHandler
import com.calteria.pojo.Media
import `in`.core.widgets.MultiMediaWidgetItemLayout
import widget.WidgetCallback

object HeaderHandlerUtils {

    // Renders the header media in the provided MultiMediaWidgetItemLayout
    fun renderHeaderMedia(
        media: Media,
        widgetCallback: WidgetCallback?,
        imageTransformations: ((ImageLoadRequest.ImageRequestBuilder) -> ImageLoadRequest.ImageRequestBuilder),
        widgetConfigMap: Map<String, String>? = null,
        headerView: MultiMediaWidgetItemLayout
    ) {
        // The position is always -1 here; callers of this helper cannot pass their own position.
        headerView.bind(
            media = media,
            host = widgetCallback,
            imageTransformations = imageTransformations,
            position = -1,
            extraMeta = widgetConfigMap
        )
    }

    /**
     * The handler goes straight to the layout, so calling with the default passes null to it.
     */
    fun setVisibilityHandler(headerView: MultiMediaWidgetItemLayout, handler: MediaErrorHandler? = null) {
        headerView.setVisibilityHandler(handler)
    }
    fun updateAudioButtonBackgroundResource(view: MultiMediaWidgetItemLayout, id: Int) {
        // The id must name a drawable resource, because setImageResource resolves it as one.
        view.binding.imageView.setImageResource(id)
    }

    fun updateAudioButtonLayoutParams(heightPixel: Int, widthPixel: Int, paddingPixel: Int = 0, view: MultiMediaWidgetItemLayout) {
        // The existing params are changed in place and then assigned back, because assigning
        // layoutParams asks the view for a new layout pass and changing the fields alone does not.
        view.binding.imageView.layoutParams =
            view.binding.imageView.layoutParams.also {
                it.height = heightPixel
                it.width = widthPixel
            }
        // The same padding goes on all four sides, and the default of 0 clears any earlier
        // padding.
        view.binding.imageView.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel)
    }

    fun updateAudioButtonMargin(view: MultiMediaWidgetItemLayout, marginStartEnd: Int, marginTopBottom: Int) {
        // The margins are set only when the params are MarginLayoutParams; otherwise the safe cast
        // gives null, no margin changes, and the params are still assigned back.
        view.binding.imageView.layoutParams =
            view.binding.imageView.layoutParams.also {
                (it as? ViewGroup.MarginLayoutParams)?.setMargins(marginStartEnd, marginTopBottom, marginStartEnd, marginTopBottom)
            }
    }
}
