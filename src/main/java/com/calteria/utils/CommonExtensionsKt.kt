/*
 * Small conversion helpers that turn color strings into color ints, sp and dp values into whole
 * pixels using the context's display metrics, and a null string into the text "null".
 */
package com.calteria.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

fun String.parseColor(): Int {
    return Color.parseColor(this)
}

fun Number.spToPx(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

/**
 * The result is truncated, e.g. 3 dp at density 1.5 gives 4 px.
 */
fun Context.dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}

fun String?.orNullString(): String {
    return this ?: "null"
}
