/*
 * Serves as the shared base for the home feed's RecyclerView holders. Each subclass casts the
 * generic widget model in bind and hands it to its own layout, while this class supplies common
 * styling helpers. applyStyling turns a CustomStyling into padding, margins, an outline corner
 * radius and one of several background kinds. applyBorders then layers a stroked shape over
 * whatever background the view already has. Calling applyBorders after applyStyling keeps the
 * styled background under the border; a later background assignment in applyStyling would replace
 * the layered border.
 */
package home.viewholders

import com.calteria.user.R
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.images.ImageLoadRequest
import com.calteria.utils.ViewUtils
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setRoundedOutlineBounds
import `in`.calteria.extensions.toArgb
import `in`.calteria.extensions.updateMarginLayoutParams
import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.home.http.CustomStyling
import json.adapters.WidgetModel
import widget.WidgetCallback

abstract class BaseWidgetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each subclass in this document casts model to the single type it renders, so binding a
     * different model type throws ClassCastException.
     */
    abstract fun bind(model: WidgetModel, widgetCallback: WidgetCallback)

    //==========================================================================
    // methods that derived classes may override
    //==========================================================================
    open fun onRecycled() {
    }

    /**
     * Both hooks do nothing here, and none of the holders in this document override them.
     */
    open fun animateChanges() {}

    //==========================================================================
    // all the below methods are common for all the layouts hence defined
    // in base class to overcome code duplication.
    //==========================================================================
    @Suppress("DEPRECATION")
    open fun applyStyling(view: View, customStyling: CustomStyling) {
        // Padding values are in dp and converted to pixels, with a null side becoming 0; toInt
        // truncates first, so 8.7 dp is treated as 8 dp.
        customStyling.padding?.let { spacing ->
            view.setPadding(
                ViewUtils.dpToPx(view.context, spacing.left?.toInt() ?: 0),
                ViewUtils.dpToPx(view.context, spacing.top?.toInt() ?: 0),
                ViewUtils.dpToPx(itemView.context, spacing.right?.toInt() ?: 0),
                ViewUtils.dpToPx(itemView.context, spacing.bottom?.toInt() ?: 0)
            )
        }
        // Margins go to updateMarginLayoutParams unconverted; only top and bottom get a 0 default,
        // while left and right may pass through as null.
        customStyling.margin?.let { spacing ->
            view.updateMarginLayoutParams(spacing.left, spacing.right, spacing.top ?: 0, spacing.bottom ?: 0)
        }
        // The radius is truncated to whole dp, then converted to pixels before it is set on the
        // view outline.
        customStyling.roundedCorners?.let {
            view.setRoundedOutlineBounds(ViewUtils.dpToPx(view.context, it.toInt()).toFloat())
        }
        // A null background leaves the current one untouched; otherwise each type falls back to
        // defaultBackground when the data it needs (color, gradient or image URL) is missing.
        customStyling.background?.let { background ->
            when (background.bgStylingType) {
                BackgroundStruct.BgStyleType.SOLID ->
                    background.color?.let { color ->
                        view.setBackgroundColor(parseColorSafe(color, "#FFFFFF"))
                    } ?: run { view.background = defaultBackground(view) }
                BackgroundStruct.BgStyleType.GRADIENT ->
                    background.gradient?.let { gradient ->
                        view.background = GradientDrawable(
                            gradient.gradientOrientation,
                            intArrayOf(
                                parseColorSafe(gradient.startColor),
                                parseColorSafe(gradient.endColor)
                            )
                        ).also { grad ->
                            grad.gradientType = gradient.gradientType
                        }
                    } ?: run { view.background = defaultBackground(view) }
                // The bitmap is set only when the loader's callback delivers it, so until then the
                // view keeps whatever background it had before.
                BackgroundStruct.BgStyleType.IMAGE -> {
                    if (background.imageUrl.isNotNullAndNotEmpty()) {
                        ImageLoadRequest.ImageRequestBuilder(view, background.imageUrl)
                                .setCallback {
                                    view.background =
                                            BitmapDrawable(view.context.resources, it)
                                }.loadWithState()
                    } else {
                        view.background = defaultBackground(view)
                    }
                }
                // A solid color layer sits under the gradient. The gradient colors go through
                // toArgb rather than parseColorSafe, and a missing gradient falls back to the
                // default even when a color is set.
                BackgroundStruct.BgStyleType.HYBRID_COLOR ->
                    background.gradient?.let { gradient ->
                        view.background = LayerDrawable(
                            listOf(
                                ColorDrawable(parseColorSafe(background.color)),
                                GradientDrawable(
                                    gradient.gradientOrientation,
                                    intArrayOf(
                                            gradient.startColor.toArgb(),
                                            gradient.endColor.toArgb()
                                    )
                                ).also { grad ->
                                    grad.gradientType = gradient.gradientType
                                }
                            ).toTypedArray()
                        )
                    } ?: run { view.background = defaultBackground(view) }
                BackgroundStruct.BgStyleType.TRANSPARENT -> {
                    view.setBackgroundColor(Color.TRANSPARENT)
                }
                // NONE does not clear the background; it applies the bundled default drawable,
                // unlike TRANSPARENT above.
                BackgroundStruct.BgStyleType.NONE -> {
                    view.background = defaultBackground(view)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    open fun applyBorders(view: View, customStyling: CustomStyling) {
        // With no border, the method returns before touching the background or the outline.
        if (!customStyling.border.isNotNull()) return
        // A null weight gives a zero-width stroke. The weight is used as raw pixels, while the
        // corner radius is converted from dp.
        val gradientDrawable = GradientDrawable().apply {
            customStyling.border?.let { border ->
                setStroke(
                    border.weight?.toInt() ?: 0,
                    parseColorSafe(border.color, "#000000")
                )
            }
            cornerRadius = ViewUtils.dpToPx(view.context, customStyling.roundedCorners?.toInt()
                    ?: 0).toFloat()
        }
        // existing background (or white) underneath, border drawn on top
        val layers = arrayOf<Drawable>() + (view.background ?: ColorDrawable(Color.parseColor("#FFFFFF"))) + gradientDrawable
        view.background = LayerDrawable(layers)
        // The outline radius matches the stroke's corner radius so both follow the same curve;
        // with no roundedCorners both are 0.
        view.setRoundedOutlineBounds(ViewUtils.dpToPx(view.context, customStyling.roundedCorners?.toInt()
                ?: 0).toFloat())
    }

    fun defaultBackground(view: View) : Drawable? {
        // No theme is passed, so theme attributes inside bg_random are not resolved.
        return ResourcesCompat.getDrawable(view.context.resources, R.drawable.bg_random, null)
    }
}
