/*
 * Intercepts touches on a map view. A double tap animates one zoom step in, and single-pointer
 * events go back to the view so it can pan. A pinch zooms the camera by the detected scale while
 * keeping the current center. Every event is consumed, so the map sees only what this listener
 * forwards.
 */
package `in`.calteria.pillion.architecture

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

class MapTouchListener(
        private val googleMap: GoogleMap,
        private val mapView: View
) : View.OnTouchListener {

    private val context = mapView.context
    /**
     * onTouchEvent on this detector returns true when a double tap is recognised, which selects
     * the fixed zoom-in branch.
     */
    private val doubleTapGestureDetector: GestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    return true
                }
            })
    private val scaleGestureDetector: ScaleGestureDetector =
            ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    scaleFactor = detector.scaleFactor
                    return true
                }
            })
    /**
     * Written by onScale and reset to 1 once applied; 1 gives a zoom delta of 0.
     */
    private var scaleFactor = 1f

    /**
     * The conditions are tested in order and stop at the first match, so an event taken as a
     * double tap or as a single-pointer event never reaches the scale detector. Returning true
     * consumes every event.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when {
            isDoubleTap(motionEvent) -> fixedZoomInOnMap()
            isSingleTap(motionEvent) -> forwardEventsForPanningMap(motionEvent)
            isPinchToZoom(motionEvent) -> zoomIntoMapWithoutPanningIt()
        }
        return true
    }

    private fun fixedZoomInOnMap() {
        googleMap.animateCamera(CameraUpdateFactory.zoomIn())
    }

    private fun forwardEventsForPanningMap(motionEvent: MotionEvent) {
        mapView.dispatchTouchEvent(motionEvent)
    }

    private fun isDoubleTap(motionEvent: MotionEvent) =
            doubleTapGestureDetector.onTouchEvent(motionEvent)

    private fun isPinchToZoom(motionEvent: MotionEvent): Boolean {
        return scaleGestureDetector.onTouchEvent(motionEvent)
    }

    private fun isSingleTap(motionEvent: MotionEvent) = motionEvent.pointerCount == 1

    private fun zoomIntoMapWithoutPanningIt() {
        // TODO: Can be further optimized. Currently the map will zoom towards center
        //  i.e. center will remain the center, probably we need custom zoom logic to decide where to zoom
        val zoomDelta = googleMap.cameraPosition.zoom * (scaleFactor - 1) / 5
        googleMap.moveCamera(CameraUpdateFactory.zoomBy(zoomDelta))
        scaleFactor = 1f
    }

}
