/*
 * Shows image multimedia inside a host layout and records what is shown. show empties the layout,
 * adds one lazily inflated ImageView that is reused on every call, and loads the URL through the
 * caller's transformations only when URLUtil accepts it. It then writes the data into the property
 * that Requirements supplies, even when nothing was loaded.
 */
package multimedia

import android.view.LayoutInflater
import android.widget.ImageView
import com.calteria.multimediamodule.MultimediaData
import com.calteria.multimediamodule.MultimediaViewLayout
import com.calteria.multimediamodule.R
import app.images.ImageLoadRequest
import android.webkit.URLUtil
import kotlin.reflect.KMutableProperty0

class MultimediaPresenter(private val requirements: Requirements) {

    fun show(multimediaData: MultimediaData.ImageData) {
        requirements.layout.removeAllViews()
        // The same ImageView is reused, so removeAllViews must detach it first; adding a view that
        // still has a parent throws IllegalStateException.
        requirements.layout.addView(getImageView())
        if (URLUtil.isValidUrl(multimediaData.url)) {
            // The transformations receive the builder and must return the builder that is then
            // loaded.
            ImageLoadRequest.ImageRequestBuilder(getImageView(), multimediaData.url)
                .let { multimediaData.transformations.invoke(it) }
                .loadWithState()
        }
        requirements.data.set(multimediaData)
    }

    private val imageViewLazy: Lazy<ImageView> = lazy {
        // Inflated against the layout so its layout params resolve, but not attached, because show
        // adds it itself.
        LayoutInflater.from(requirements.layout.context).inflate(
            R.layout.image_view_layout,
            requirements.layout,
            false
        ) as ImageView
    }

    private fun getImageView() = imageViewLazy.value

    interface Requirements {
        val layout: MultimediaViewLayout
        /**
         * A property reference lets the presenter write the current data into state that the
         * caller owns.
         */
        val data: KMutableProperty0<MultimediaData?>
    }
}
