package bririfen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calteria.pojo.Stop
import com.calteria.user.R

/**
 * Marker of an intermediate stop: a dot, with the stop's label above it when showLabel is set.
 */
class StopMarkerBitmapGenerator(
    private val inflater: LayoutInflater,
    private val context: Context,
    private val stop: Stop
) {

    fun getBitmap(): Bitmap {
        val padding = (6 * context.resources.displayMetrics.density).toInt()
        val container = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val label = stop.labelText
        if (stop.showLabel == true && !label.isNullOrBlank()) {
            container.addView(TextView(context).apply {
                text = label
                setBackgroundColor(Color.WHITE)
                setTextColor(Color.BLACK)
                setPadding(padding, padding / 2, padding, padding / 2)
            })
        }
        container.addView(ImageView(context).apply { setImageResource(R.drawable.ic_future_scheduled_dot) })
        return renderMarker(container)
    }
}

/** Lays the marker view out at its wanted size and draws it into a new bitmap (at least 1x1). */
internal fun renderMarker(container: View): Bitmap {
    container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    container.layout(0, 0, container.measuredWidth, container.measuredHeight)
    val bitmap = Bitmap.createBitmap(
        Math.max(1, container.measuredWidth),
        Math.max(1, container.measuredHeight),
        Bitmap.Config.ARGB_8888
    )
    container.draw(Canvas(bitmap))
    return bitmap
}
