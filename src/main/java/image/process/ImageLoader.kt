package image.process

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * Plain Glide loads for the older screens: an image URL or file into an ImageView, with a
 * placeholder shown while loading and kept when the load fails.
 */
object ImageLoader {

    @JvmStatic
    fun load(imageView: ImageView, placeholder: Drawable?, url: String?) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /**
     * A placeholder of 0 means none.
     */
    @JvmStatic
    fun load(imageView: ImageView, @DrawableRes placeholderRes: Int, url: String?) {
        val request = Glide.with(imageView).load(url)
        if (placeholderRes != 0) {
            request.placeholder(placeholderRes).error(placeholderRes).into(imageView)
        } else {
            request.into(imageView)
        }
    }

    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Loads the bitmap for [view] and hands it to [callback]; a failed load gives null. The view
     * only ties the load to its lifecycle, nothing is set on it here.
     */
    @JvmStatic
    fun load(context: Context, url: String?, view: View, callback: ImageLoadCallback) {
        Glide.with(view).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback.onBitmap(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback.onBitmap(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, placeholder: Drawable?, url: String?) =
        load(imageView, placeholder, url)

    @JvmStatic
    fun loadImage(imageView: ImageView, @DrawableRes placeholderRes: Int, url: String?) =
        load(imageView, placeholderRes, url)

    /**
     * Shows a local image file with its corners rounded by [cornerRadius] pixels.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, file: File?, cornerRadius: Int) {
        Glide.with(imageView).load(file).transform(RoundedCorners(cornerRadius)).into(imageView)
    }

    /**
     * Sets the image at [url] as the background of [view]; the background is left as it is when
     * the load fails.
     */
    @JvmStatic
    fun loadInto(view: View, url: String?) {
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            private var shown: Drawable? = null

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                shown = resource
                view.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {
                if (shown != null && view.background === shown) {
                    view.background = placeholder
                }
                shown = null
            }
        })
    }
}
