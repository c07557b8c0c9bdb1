package bririfen

import android.content.Context
import android.graphics.Bitmap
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
 * Pickup (mode 1) or drop (mode 2) marker of the partner map: a label with the stop text and,
 * unless hidden, the minutes left from the tracker's ETA for the marker's tag, above the pin.
 * A change of the hide-ETA flag tells the listener, so the live marker gets the redrawn icon.
 */
class MarkerBitmapGenerator(
    private val inflater: LayoutInflater,
    private val context: Context,
    private val mode: Int,
    private var listener: MarkerIconListener?
) {
    private lateinit var container: LinearLayout
    private lateinit var labelView: TextView
    private var hideEtaOnMarker = false
    private var bitmap: Bitmap? = null

    interface MarkerIconListener {
        fun onMarkerSelected(markerMode: Int)
    }

    fun initialize(): MarkerBitmapGenerator {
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
        val pinView = ImageView(context).apply {
            setImageResource(if (mode == 1) R.drawable.ic_pickup else R.drawable.ic_dropoff)
        }
        container.addView(labelView)
        container.addView(pinView)
        return this
    }

    fun setHideEtaOnMarker(hide: Boolean) {
        if (hideEtaOnMarker == hide) return
        hideEtaOnMarker = hide
        listener?.onMarkerSelected(mode)
    }

    fun prepareBitmap(tracker: MapDataTimeTracker?, markerTag: String, stopText: String?) {
        if (!::container.isInitialized) initialize()
        val lines = ArrayList<String>()
        stopText?.takeIf { it.isNotBlank() }?.let { lines.add(it) }
        val ts = tracker?.eta?.get(markerTag)
        if (!hideEtaOnMarker && ts != null) {
            // Minutes left, never below the tracker's floor.
            val minutes = Math.max((ts - System.currentTimeMillis()) / 60000L, (tracker.etaFloor ?: 0).toLong())
            lines.add("$minutes min")
        }
        labelView.text = lines.joinToString("\n")
        labelView.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
        val out = renderMarker(container)
        bitmap?.recycle()
        bitmap = out
    }

    fun updateBitmap(tracker: MapDataTimeTracker?, markerTag: String, stopText: String?) {
        prepareBitmap(tracker, markerTag, stopText)
    }

    /** The last prepared bitmap; an empty label and pin when none was prepared yet. */
    fun getBitmap(): Bitmap {
        bitmap?.let { return it }
        prepareBitmap(null, "", null)
        return bitmap!!
    }

    fun release() {
        listener = null
        bitmap?.recycle()
        bitmap = null
    }
}
