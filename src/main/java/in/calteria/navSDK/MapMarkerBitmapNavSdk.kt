/*
 * Turns a pickup or drop point into a map marker image: a vertical layout holds a text label above
 * a pin icon, and that layout is redrawn into a fresh bitmap. init must run first, because it
 * builds the views and draws the first bitmap. After that, each setter stores its value and
 * redraws. bitmap always holds the latest drawing. The label is left out of the drawing when it
 * has no lines, so only the pin is drawn.
 */
package `in`.calteria.navSDK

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
import com.calteria.pojo.MapDataTimeTracker
import com.calteria.user.R

/**
 * Pickup or drop marker of the consumer map: a label with the place name and, unless hidden, the
 * minutes left, above the pin of the marker's state. Every change redraws bitmap.
 */
class MapMarkerBitmapNavSdk(
    private val inflater: LayoutInflater,
    private val context: Context,
    private val state: MarkerState,
    private var hideEtaOnMarker: Boolean
) {
    /**
     * Built by init. render checks this field to skip drawing until the views exist.
     */
    private lateinit var container: LinearLayout
    private lateinit var labelView: TextView
    /**
     * The arrival time in epoch millis. With it null, no minutes line is drawn.
     */
    private var etaTs: Long? = null
    /**
     * The lowest number of minutes ever shown. Null counts as 0.
     */
    private var etaFloor: Int? = null
    private var name: String? = null

    /**
     * Reading this before init has run throws, because the lateinit property is not yet set.
     */
    lateinit var bitmap: Bitmap
        private set

    fun init(): MapMarkerBitmapNavSdk {
        // 8 dp converted to pixels. For example, at density 2.0 this gives 16 px of side padding
        // and 8 px of top and bottom padding.
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        container = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        labelView = TextView(context).apply {
            setBackgroundColor(Color.WHITE)
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        val pinView = ImageView(context).apply { setImageResource(pinFor(state)) }
        container.addView(labelView)
        container.addView(pinView)
        render()
        return this
    }

    /**
     * hideEtaOnMarker is a var so that this setter can change it after construction.
     */
    fun setHideEtaOnMarker(hide: Boolean) {
        hideEtaOnMarker = hide
        render()
    }

    /** The nav SDK's arrival time in epoch millis; null hides the ETA. */
    fun setEta(timestamp: Long?) {
        etaTs = timestamp
        render()
    }

    /**
     * Stores both values before one redraw, so the image never shows only half of an update.
     */
    fun setMapData(etaFloor: Int?, name: String?) {
        this.etaFloor = etaFloor
        this.name = name
        render()
    }

    fun updateDataAndUI(tracker: MapDataTimeTracker?, name: String?) {
        // A null tracker clears the floor, so the minutes line can drop to 0 again.
        setMapData(tracker?.etaFloor, name)
    }

    private fun render() {
        // Calls made before init only store their values. init's own render then draws them.
        if (!::container.isInitialized) return
        val lines = ArrayList<String>()
        // A null or blank name adds no line.
        name?.takeIf { it.isNotBlank() }?.let { lines.add(it) }
        val ts = etaTs
        if (!hideEtaOnMarker && ts != null) {
            // Minutes left, never below the tracker's floor.
            val minutes = Math.max((ts - System.currentTimeMillis()) / 60000L, (etaFloor ?: 0).toLong())
            lines.add("$minutes min")
        }
        labelView.text = lines.joinToString("\n")
        labelView.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
        // Measured with no size limit, so the bitmap fits the label and pin exactly.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        container.layout(0, 0, container.measuredWidth, container.measuredHeight)
        // Each width and height is raised to at least 1, because Bitmap.createBitmap rejects zero
        // sizes.
        val out = Bitmap.createBitmap(
            Math.max(1, container.measuredWidth),
            Math.max(1, container.measuredHeight),
            Bitmap.Config.ARGB_8888
        )
        container.draw(Canvas(out))
        bitmap = out
    }

    /**
     * DROP, OFFICE and OTHERS share the drop-off pin.
     */
    private fun pinFor(state: MarkerState): Int = when (state) {
        MarkerState.PICKUP -> R.drawable.ic_pickup
        MarkerState.STORE -> R.drawable.ic_stores
        MarkerState.HOME -> R.drawable.ic_home
        MarkerState.DROP, MarkerState.OFFICE, MarkerState.OTHERS -> R.drawable.ic_dropoff
    }
}
