/*
 * Fills an ImageView with a header background chosen by the data's type string: a solid color
 * under a gradient, a gradient alone, or a remote image. `setBitMapAccordingToBackgroundType`
 * makes the view visible and waits a fixed delay. It then waits for the next global layout to get
 * a non-zero size before drawing. Generated bitmaps match the view's size and are stretched onto
 * it with a fill matrix. Loaded images are scaled to the view width and aligned to its bottom
 * edge.
 */
package `in`.calteria.homepage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.images.ImageLoadRequest
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.toArgb
import `in`.calteria.home.http.CustomGradient
import `in`.calteria.homepage.network.api.BackgroundSupportData

/**
 * Delay in milliseconds before the layout listener is attached.
 */
private const val HEADER_RENDERING_TIME = 750L

private fun getGradientBitmap(
    gradientData: CustomGradient,
    width: Int,
    height: Int
): Bitmap {
    val gradientDrawable = gradientData.getGradientDrawable()
    // The drawable draws nothing until bounds are set; the bounds match the bitmap so the gradient
    // spans all of it.
    gradientDrawable.setBounds(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    gradientDrawable.draw(canvas)
    return bitmap
}

private fun CustomGradient.getGradientDrawable(): GradientDrawable {
    val gradientDrawable = GradientDrawable(
        this.gradientOrientation, intArrayOf(
            this.startColor.toArgb(),
            this.endColor.toArgb()
        )
    )
    // The constructor takes only orientation and colors, so the gradient type is applied
    // afterwards.
    gradientDrawable.gradientType = this.gradientType
    return gradientDrawable
}

private fun getHybridBitmap(
    gradientData: CustomGradient,
    color: String,
    width: Int,
    height: Int
): Bitmap {
    val gradientDrawable = gradientData.getGradientDrawable()
    val colorDrawable = ColorDrawable(color.toArgb())
    // The color layer is drawn first, so any transparent parts of the gradient show the solid
    // color beneath.
    val layers = listOf<Drawable>(colorDrawable, gradientDrawable).toTypedArray()
    val layerDrawable = LayerDrawable(layers)
    layerDrawable.setBounds(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    layerDrawable.draw(canvas)
    return bitmap
}

internal fun ImageView.handleAccordingToType(
    headerData: BackgroundSupportData,
    width: Int,
    height: Int
) {
    // For a known type with missing fields, the view keeps its current state and stays visible.
    // For an unknown type with no image, the view is hidden.
    when (headerData.type) {
        "HYBRID_COLOR" -> {
            if (headerData.gradient != null && headerData.color != null) {
                val bitmap = getHybridBitmap(
                    headerData.gradient,
                    headerData.color,
                    width,
                    height
                )
                // The bitmap already has the view's size, so the fill matrix maps it one to one.
                setHybridBitMapUsingMatrix(bitmap)
            }
        }
        "IMAGE" -> {
            if (headerData.image != null) {
                setImageData(headerData.image)
            }
        }
        "GRADIENT" -> {
            if (headerData.gradient != null) {
                val bitmap = getGradientBitmap(
                    headerData.gradient,
                    width,
                    height
                )
                setHybridBitMapUsingMatrix(bitmap)
            }
        }
        else -> {
            if (headerData.image != null) {
                setImageData(headerData.image)
            } else {
                setVisibility(false)
            }
        }
    }
}

fun ImageView.setBitMapAccordingToBackgroundType(
    backgroundHeaderData: BackgroundSupportData,
    beforeImageRendered: () -> Unit,
    onImageRendered: () -> Unit
) {
    setVisibility(true)
    // Runs immediately; `onImageRendered` runs only after the delay, before sizing and drawing
    // happen.
    beforeImageRendered()
    this.postDelayed(
        {
            val viewTreeObserver = this.viewTreeObserver
            onImageRendered()
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    // Removed on the first callback so the background is drawn at most once per
                    // call.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val width = this@setBitMapAccordingToBackgroundType.width
                    val height = this@setBitMapAccordingToBackgroundType.measuredHeight

                    // A zero width or height skips drawing entirely, and no later layout retries
                    // because the listener is gone.
                    if (width != 0 && height != 0) {
                        this@setBitMapAccordingToBackgroundType.handleAccordingToType(
                            backgroundHeaderData,
                            width,
                            height
                        )
                    }
                }
            })
        },
        HEADER_RENDERING_TIME
    )
}

private fun ImageView.setHybridBitMapUsingMatrix(bitMap: Bitmap, useHeight: Boolean = false) {
    if (useHeight) {
        // IMAGE: Width=Full Height=Auto
        val imageWidth = bitMap.width.toFloat()
        // Both axes are scaled by the factor that fits the width to the view; e.g. a 500px wide
        // image in a 1000px view gives scale 2.
        val scale = this.width.toFloat()/imageWidth
        val imageHeight = bitMap.height.toFloat()
        val viewHeight = this.height.toFloat()
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        // The translation puts the image's bottom edge on the view's bottom edge. For example, a
        // 1000x400 view and a 500x300 image give scale 2 and a scaled height of 600. The shift is
        // then -200, so the top 200px fall outside the view.
        matrix.postTranslate(0f, viewHeight - scale * imageHeight)
        this.imageMatrix = matrix
    } else {
        val matrix = Matrix()
        // FILL scales each axis on its own, so the aspect ratio is not kept.
        matrix.setRectToRect(
            RectF(0f, 0f, bitMap.width.toFloat(), bitMap.height.toFloat()),
            RectF(0f, 0f, this.width.toFloat(), this.height.toFloat()),
            Matrix.ScaleToFit.FILL
        )
        this.imageMatrix = matrix
    }
    this.setImageBitmap(bitMap)
}

private fun ImageView.setImageData(value: String) {
    // The request uses the view's current size. A loaded bitmap is placed with the width-fit,
    // bottom-aligned matrix, and a load error hides the view.
    ImageLoadRequest.ImageRequestBuilder(
        this,
        value
    ).setCustomHeightWidth(this.height, this.width)
        .setCallback {
            this.setHybridBitMapUsingMatrix(it, true)
        }
        .setErrorCallback {
            this.setVisibility(false)
        }
        .setBaseHeightWidth(
            this.height,
            this.width
        )
        .setPlaceholder(-1).loadWithState()
}
