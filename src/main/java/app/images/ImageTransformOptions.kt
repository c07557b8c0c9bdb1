/*
 * Holds per-image settings and turns them into a rewritten image URL and lists of Glide bitmap
 * transformations. getFinalUrl runs a fixed chain: dimensions, circle, grayscale, blur, then
 * quality and format. Each step inserts its parameters straight after every "tr:", so the last
 * step's parameters end up first. getTransformations adds only rounded corners.
 * buildTransformations covers grayscale, blur and circle crop. createDrawableTarget places a
 * loaded bitmap on one side of a TextView.
 */
package app.images

import com.bumptech.glide.request.transition.Transition
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import transform.BlurTransformation
import transform.GrayscaleTransformation
import com.bumptech.glide.request.target.CustomTarget

class ImageTransformOptions(
    val url: String,
    val width: Int,
    val height: Int,
    val circular: Boolean,
    val grayscale: Boolean,
    val cornerRadius: Float,
    options: ImageLoadRequest.LoadOptions?,
    val blurRadius: Int,
    imageOptions: ImageLoadRequest.ImageOptions?,
    val sharpen: Boolean,
    private val textViewDrawablePosition: ImageLoadRequest.TextViewDrawablePosition,
    val blurWidth: Int,
    val blurHeight: Int,
    val radiusX: Int?,
    val radiusY: Int?
) {
    /**
     * With width 100, height 50, circular true and no placeholders, ".../tr:/a.jpg" becomes
     * ".../tr:q-80,f-auto,r-max,w-100,h-50,/a.jpg".
     */
    fun getFinalUrl(): String {
        return applyDimensions(url)
    }

    /**
     * Rounded corners are skipped for circular images. The radius is truncated, so 8.7 becomes
     * RoundedCorners(8), and 0.5 passes the check but yields 0.
     */
    open fun getTransformations(): MutableList<BitmapTransformation> {
        return mutableListOf<BitmapTransformation>().apply {
            addAll(getLeadingTransformations())
            addAll(getTrailingTransformations())
            if (cornerRadius > 0 && !circular) {
                add(RoundedCorners(cornerRadius.toInt()))
            }
        }
    }

    open fun getLeadingTransformations(): MutableList<BitmapTransformation> {
        return mutableListOf()
    }

    open fun getTrailingTransformations(): MutableList<BitmapTransformation> {
        return mutableListOf()
    }


    /**
     * Order is grayscale, then blur, then circle crop. Blur is dropped when context is null, and
     * rounded corners are never added here.
     */
    fun buildTransformations(context: Context?): MutableList<BitmapTransformation> {
        return mutableListOf<BitmapTransformation>().apply {
            if (grayscale) add(GrayscaleTransformation())
            if (blurRadius > 0 && context != null) {
                add(BlurTransformation(context, blurRadius))
            }
            if (circular) {
                add(CircleCrop())
            }
        }
    }

    private fun applyCircle(imageUrl: String): String {
        return applyGrayscale(if (circular) imageUrl.replace("tr:", "tr:r-max,") else imageUrl)
    }

    private fun applyGrayscale(imageUrl: String): String {
        return applyBlur(if (grayscale) imageUrl.replace("tr:", "tr:e-grayscale,") else imageUrl)
    }

    /**
     * Also appends quality and format, so calling it directly gives the tail of the getFinalUrl
     * chain.
     */
    fun applyBlur(imageUrl: String): String {
        return addQualityAndFormat(
            if (blurRadius > 0) {
                imageUrl.replace("tr:", "tr:bl-$blurRadius,")
            } else {
                imageUrl
            }
        )
    }

    fun addQualityAndFormat(imageUrl: String): String {
        // String.replace changes every "tr:", so a URL with two markers gets these parameters
        // twice. A URL without "tr:" is left unchanged by this step and the others.
        return imageUrl.replace("tr:", "tr:q-80,f-auto,")
    }

    /**
     * If any of $w$, $h$, $W$ or $H$ appears, the placeholders are filled in. $bw$ and $bh$ are
     * filled only in that case, and $rx$ and $ry$ only when ImageLoadRequest's isNotNull holds for
     * both radii. Otherwise width and height are inserted after "tr:". For example, with width
     * 200, "s=$w$" becomes "s=200".
     */
    open fun applyDimensions(imageUrl: String): String {
        return applyCircle(
            if ((imageUrl.contains("\$w\$") || imageUrl.contains("\$h\$")) || (imageUrl.contains("\$W\$")) || (imageUrl.contains("\$H\$"))
            ) {
                imageUrl.replace("\$w\$", "$width").replace("\$W\$", "$width").replace("\$h\$", "$height").replace("\$H\$", "$height").replace("\$bh\$","$blurHeight").replace("\$bw\$","$blurWidth").let {
                    if (with(ImageLoadRequest) { radiusX.isNotNull() && radiusY.isNotNull() }) {
                        it.replace("\$rx\$","$radiusX").replace("\$ry\$","$radiusY")
                    } else {
                        it
                    }
                }
            } else {
                imageUrl.replace("tr:", "tr:w-$width,h-$height,")
            }
        )
    }

    /**
     * Each delivery sets one side and clears the other three compound drawables. onLoadCleared
     * does nothing, so the image stays on the TextView after the request is cleared.
     */
    fun createDrawableTarget(textView: TextView): CustomTarget<Bitmap> {
        return object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                textViewDrawablePosition.let {
                    when (it) {
                        ImageLoadRequest.TextViewDrawablePosition.LEFT -> {
                            textView.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(textView.resources, resource), null, null, null)
                        }

                        ImageLoadRequest.TextViewDrawablePosition.TOP -> {
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, BitmapDrawable(textView.resources, resource), null, null)
                        }

                        ImageLoadRequest.TextViewDrawablePosition.RIGHT -> {
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, BitmapDrawable(textView.resources, resource), null)
                        }

                        ImageLoadRequest.TextViewDrawablePosition.BOTTOM -> {
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, BitmapDrawable(textView.resources, resource))
                        }
                    }
                }

            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
    }
}
