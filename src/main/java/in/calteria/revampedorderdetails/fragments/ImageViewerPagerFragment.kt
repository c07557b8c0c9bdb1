/*
 * Shows one zoomable image, configured entirely from its arguments bundle. setArguments copies the
 * URL, optional full-screen action, height in dp and clickable flag into fields. onCreateView then
 * inflates the layout, attaches or clears the click listener, and loads the image. A click passes
 * the action to the host activity only when that activity implements WidgetCallback.
 */
package `in`.calteria.revampedorderdetails.fragments

import com.calteria.user.R
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.images.ImageLoadRequest
import com.calteria.utils.CalteriaUtils
import com.calteria.views.ZoomableImageView
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.action.FullScreenImagesSliderAction
import widget.WidgetCallback

class ImageViewerPagerFragment : Fragment() {
    private var imageUrl: String? = null
    var fullScreenAction: FullScreenImagesSliderAction? = null
    private var imageHeight: Int = 0
    private var clickable: Boolean = false

    /**
     * Assigned in onCreateView; ivMainImage reads it, so loadImage and setClickListener must run
     * after that assignment.
     */
    private lateinit var fragment: View

    /**
     * Looked up in the current view on each use, which must come after onCreateView assigns fragment.
     */
    private val ivMainImage: ZoomableImageView
        get() = fragment.findViewById(R.id.iv_main_image)

    private fun loadImage() {
        // A positive height in dp is converted to pixels and overrides the layout height. A height
        // of 0, which is the default when the key is missing, keeps the layout's own height.
        imageHeight.takeIf { it > 0 }?.let { height ->
            ivMainImage.let { image ->
                val params = image.layoutParams
                params.height = CalteriaUtils.dpToPx(height, image.context).toInt()
                image.layoutParams = params
            }
        }
        // A null or empty URL shows the large placeholder and starts no load.
        if (imageUrl.isNotNullAndNotEmpty()) {
            ImageLoadRequest.ImageRequestBuilder(ivMainImage, imageUrl)
                .setCallback { bitmap ->
                    ivMainImage.setImageBitmap(bitmap)
                }
                .loadWithState()
        } else {
            ivMainImage.setImageResource(R.drawable.placeholder_large)
        }
    }

    private fun setClickListener() {
        // The listener needs both the flag and an action; otherwise any listener is cleared, so
        // the image does not respond to clicks.
        if (clickable && fullScreenAction != null) {
            ivMainImage.setOnClickListener(object : View.OnClickListener {
                var lastClickTime = 0L
                override fun onClick(v: View) {
                    // Clicks within 400 ms of the last handled click are ignored.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400) return
                    (activity as? WidgetCallback)?.onItemClicked(fullScreenAction!!)

                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        } else {
            ivMainImage.setOnClickListener(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragment = inflater.inflate(R.layout.fragment_image_viewer, container, false)
        setClickListener()
        loadImage()
        return fragment
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        imageUrl = args?.getString(IMAGE_URL)
        // From API 33 the typed getParcelable is used; older versions cast the untyped result, so
        // a value of another type becomes null.
        fullScreenAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args?.getParcelable(
            FULL_SCREEN_ACTION,
            FullScreenImagesSliderAction::class.java
        ) else args?.getParcelable(FULL_SCREEN_ACTION) as? FullScreenImagesSliderAction
        // Missing keys read as 0 and false, and a null bundle falls back to the same defaults.
        imageHeight = args?.getInt(IMAGE_HEIGHT) ?: 0
        clickable = args?.getBoolean(IMAGE_CLICKABLE) ?: false
    }

    companion object {
        const val IMAGE_URL = "image_url"
        const val FULL_SCREEN_ACTION = "full_screen_action"
        const val IMAGE_HEIGHT = "image_height"
        const val IMAGE_CLICKABLE = "image_clickable"
    }
}
