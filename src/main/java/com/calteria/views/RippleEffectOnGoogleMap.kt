package com.calteria.views

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap

/**
 * Draws pulsing circles around points on a map. Works on a plain GoogleMap or, when that is null,
 * on a ConsumerGoogleMap.
 */
class RippleEffectOnGoogleMap(
    private val googleMap: GoogleMap?,
    private val consumerGoogleMap: ConsumerGoogleMap?,
    inflater: LayoutInflater
) {
    companion object {
        private const val RIPPLE_COLOR = 0x3D6B8F
        private const val DURATION_MS = 2000L
        private const val DEFAULT_RADIUS_METERS = 100.0
        private const val MIN_RADIUS_METERS = 50.0
        private const val MAX_RADIUS_METERS = 500.0
    }

    private val strokeWidthPx = inflater.context.resources.displayMetrics.density
    private val circles = mutableListOf<Circle>()
    private var animator: ValueAnimator? = null

    /**
     * Replaces any running ripples with one around each point. distance is the distance in metres
     * between the trip's ends; the ripples grow to a tenth of it (50 to 500 m), or to 100 m when it
     * is 0 or less.
     */
    fun addRipplesToPoints(points: List<LatLng>, distance: Int) {
        onDestroy()
        val maxRadius = if (distance > 0) {
            (distance / 10.0).coerceIn(MIN_RADIUS_METERS, MAX_RADIUS_METERS)
        } else {
            DEFAULT_RADIUS_METERS
        }
        for (point in points) {
            val options = CircleOptions()
                .center(point)
                .radius(0.0)
                .strokeWidth(strokeWidthPx)
                .strokeColor(withAlpha(0xFF))
                .fillColor(withAlpha(0x80))
            val circle = googleMap?.addCircle(options) ?: consumerGoogleMap?.addCircle(options) ?: continue
            circles.add(circle)
        }
        if (circles.isEmpty()) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION_MS
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                val alpha = ((1f - fraction) * 0x80).toInt()
                for (circle in circles) {
                    circle.radius = maxRadius * fraction
                    circle.fillColor = withAlpha(alpha)
                    circle.strokeColor = withAlpha(alpha * 2)
                }
            }
            start()
        }
    }

    /**
     * Stops the animation and removes the circles from the map.
     */
    fun onDestroy() {
        animator?.cancel()
        animator = null
        circles.forEach { it.remove() }
        circles.clear()
    }

    private fun withAlpha(alpha: Int): Int =
        Color.argb(alpha.coerceIn(0, 0xFF), Color.red(RIPPLE_COLOR), Color.green(RIPPLE_COLOR), Color.blue(RIPPLE_COLOR))
}
