/*
 * Shared UI helpers for showing interrupts: sample ObveTecInterrupt values, dp and pixel
 * conversion, screen size lookup, tolerant hex colour parsing, sizing to an aspect ratio, and
 * rendering a view into a bitmap. Some size helpers read display metrics from a supplied Context.
 * Others read them from Resources.getSystem(), which describes the system display rather than that
 * context's configuration.
 */
package com.calteria.obvetec.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import com.calteria.obvetec.data.ObveTecButton
import com.calteria.obvetec.data.ObveTecInterrupt
import com.calteria.obvetec.data.Media
import com.google.gson.JsonObject
import kotlin.math.roundToInt

internal object ObveTecUtils {

    /**
     * Each side's padding is the screen width divided by 11.25, so the two sides together take
     * about 17.8% of the width.
     */
    private const val SIDE_PADDING_RATIO = 45f / 4f

    /**
     * This mutable map is shared by emptyData and dummyData, so a change made through either one
     * shows in both.
     */
    val dummyEventMeta = HashMap(
        mapOf("campaign_name" to "TestInterrupt")
    )

    val dummyAction: JsonObject = JsonObject()

    val emptyData = ObveTecInterrupt(
        0f,
        "",
        "",
        ObveTecButton(dummyAction, "", "", ""),
        "",
        dummyEventMeta,
        "",
        "",
        "",
        "",
        0L,
        Media("", "", null)
    )
    val dummyData = ObveTecInterrupt(
        0.67f,
        "",
        "FFFFFF",
        ObveTecButton(dummyAction, "000000", "Activate Deal", "#ffffff"),
        "Tap outside to dismiss",
        dummyEventMeta,
        "5454767fgcfg65c666",
        "https://images.example/tr:n-\$R\$_home_banner/icons/newHome/promoBanner/kitImageUrl/homescreen/banner_old.jpg",
        "home",
        "Interrupt",
        1679024564000,
        Media(
            "https://images.example/tr:n-\$R\$_home_banner/icons/newHome/promoBanner/kitImageUrl/homescreen/banner_old.jpg",
            "image",
            null
        )
    )

    private fun getScreenLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    /**
     * Reading the position inside post defers it to the view's message queue, after pending
     * layout. Reading it immediately can give 0,0 before the view is attached and laid out.
     */
    fun View.screenLocationSafe(callback: (Int, Int) -> Unit) {
        post {
            val location = getScreenLocation(this)
            callback(location[0], location[1])
        }
    }

    /**
     * Despite its name, this converts dp to pixels using the given context's metrics, and it does
     * not round the result.
     */
    val pixelPerSecond: (Float, Context) -> Float = { dp: Float, context: Context ->
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    /**
     * Rounds to the nearest pixel, whereas dpToPx truncates; for example, 1.5 px becomes 2 here
     * and 1 there.
     */
    fun convertDpToPixels(dps: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dps,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    fun convertPixelsToDp(px: Int): Int {
        return (px / Resources.getSystem().displayMetrics.density).roundToInt()
    }


    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    @Suppress("unused")
    fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * A null value falls back to default, and a missing '#' is added, so "FFFFFF" parses as white.
     * Any value that Color.parseColor rejects is replaced by default.
     */
    fun parseColorSafe(colorHex: String?, default: String = "#434A57"): Int {
        return try {
            val safeColor = if (colorHex == null) {
                default
            } else if (colorHex.startsWith("#")) {
                colorHex
            } else {
                "#$colorHex"
            }
            Color.parseColor(safeColor)
        } catch (e: Exception) {
            Color.parseColor(default) // fallback to default
        }
    }

    fun getWidthAndHeightWithGivenAspectRatio(aspectRatio: Float, context: Context): Pair<Int, Int> {
        // A ratio of zero or less falls back to 0.67, which avoids dividing by zero or producing a
        // negative height.
        val aspectRatio = if (aspectRatio <= 0.0f) {
            0.67f
        } else {
            aspectRatio
        }

        val dslResSidePadding = getScreenWidth(context) / SIDE_PADDING_RATIO

        // Example: a 1080 px wide screen gives padding 96 per side and width 1080 - 192 = 888. At
        // ratio 0.67 the height is 888 / 0.67 = 1325 after truncation.
        val width = (getScreenWidth(context) - 2 * dslResSidePadding).toInt()
        val height = (width / aspectRatio).toInt()

        return Pair(width, height)
    }

    /**
     * The bitmap and layout are both sized from an UNSPECIFIED measure. A zero measured size
     * makes createBitmap throw.
     */
    fun createBitmapFromView(view: View, width: Int, height: Int, padding: Int): Bitmap {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Layout has to run before draw so that the view and its children get bounds matching the
        // bitmap's size.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        "combineImages: width: " + view.width
        "combineImages: height: " + view.height

        view.draw(canvas)

        return bitmap
    }

}
