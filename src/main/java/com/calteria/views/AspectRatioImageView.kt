package com.calteria.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.calteria.user.R

/**
 * ImageView that keeps width / height at aspectRatio. The dominant side (width by default, or
 * height with dominantMeasurement 1) is measured as usual and the other follows it. XML attributes:
 * aspectRatio (float, default 1), aspectRatioEnabled (default true) and dominantMeasurement.
 */
class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        const val MEASUREMENT_WIDTH = 0
        const val MEASUREMENT_HEIGHT = 1
    }

    var aspectRatio: Float = 1f
        set(value) {
            field = value
            if (aspectRatioEnabled) requestLayout()
        }

    var aspectRatioEnabled: Boolean = true
        set(value) {
            field = value
            requestLayout()
        }

    var dominantMeasurement: Int = MEASUREMENT_WIDTH
        set(value) {
            field = value
            requestLayout()
        }

    init {
        if (attrs != null) {
            // obtainStyledAttributes needs the attribute ids in ascending order.
            val sorted = intArrayOf(R.attr.aspectRatio, R.attr.aspectRatioEnabled, R.attr.dominantMeasurement).sortedArray()
            val values = context.obtainStyledAttributes(attrs, sorted, defStyleAttr, 0)
            try {
                aspectRatio = values.getFloat(sorted.indexOf(R.attr.aspectRatio), 1f)
                aspectRatioEnabled = values.getBoolean(sorted.indexOf(R.attr.aspectRatioEnabled), true)
                dominantMeasurement = values.getInt(sorted.indexOf(R.attr.dominantMeasurement), MEASUREMENT_WIDTH)
            } finally {
                values.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!aspectRatioEnabled || aspectRatio <= 0f) return
        if (dominantMeasurement == MEASUREMENT_HEIGHT) {
            val height = measuredHeight
            setMeasuredDimension((height * aspectRatio).toInt(), height)
        } else {
            val width = measuredWidth
            setMeasuredDimension(width, (width / aspectRatio).toInt())
        }
    }
}
