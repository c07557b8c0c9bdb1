/*
 * Shows one item image. When tapped, it opens a full-screen slider of all the item's images,
 * starting at the tapped one. bind sets a debounced click listener and then loads imageUrl into
 * itemView, which must itself be an ImageView. When the context yields an Activity, the action
 * carries scene-transition options with the shared element name "fullImage". Otherwise the same
 * action is sent with a null bundle.
 */
package `in`.calteria.revampedtasktracking.viewholder

import android.app.Activity
import com.calteria.user.R
import json.adapters.WidgetModel
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import app.images.ImageLoadRequest
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.getActivityContext
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.action.FullScreenImagesSliderAction
import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData
import `in`.calteria.revampedtasktracking.helper.convertToConfirmItemImages
import widget.WidgetCallback

class ConfirmItemImageVH(itemView: View) :
    BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
// Throws ClassCastException for any model that is not ConfirmItemImageData.
model as ConfirmItemImageData

        itemView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                // Ignore clicks that come within 400 ms of the last handled one
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                    return
                }
                // Transition options need an Activity, so without one the else branch sends the
                // action with no bundle.
                val activity: Activity? = itemView.context.getActivityContext()
                if (activity != null) {
                    val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity,
                        itemView,
                        "fullImage"
                    ).toBundle()
                    // The start position is -1 when imageUrl is not among allImages.
                    widgetCallback.onItemClicked(
                        FullScreenImagesSliderAction(
                            getItemPosition(model.imageUrl, model.allImages),
                            bundle,
                            model.allImages.convertToConfirmItemImages(),
                            "IMAGE_CAROUSEL_MULTIPLE"
                        )
                    )

                } else {
                    widgetCallback.onItemClicked(
                        FullScreenImagesSliderAction(
                            getItemPosition(model.imageUrl, model.allImages),
                            null,
                            model.allImages.convertToConfirmItemImages(),
                            "IMAGE_CAROUSEL_MULTIPLE"
                        )
                    )

                }
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
        // The image is loaded only for a non-null, non-empty URL; the click listener is set either
        // way.
        if (model.imageUrl.isNotNullAndNotEmpty()) {
            ImageLoadRequest.ImageRequestBuilder(itemView as ImageView, model.imageUrl)
                // placeholder drawable
                .setPlaceholder(R.drawable.sku_image_placeholder)
                .addRoundTransform()
                .setRadius(5f)
                .loadWithState()
        }
    }

    /**
     * Linear search that returns the first index whose string equals imageUrl. For example, "b" in
     * ["a", "b", "b"] gives 1. A null or absent URL gives -1.
     */
    private fun getItemPosition(imageUrl: String?, allItems: List<String>): Int {
        allItems.forEachIndexed { index, s ->
            if (imageUrl == s) {
                return index
            }
        }
        return -1
    }

}
