/*
 * Sits in front of a Google map and takes over pinch zoom and double-tap zoom. Each touch event
 * first updates a finger count. While two or more fingers are down, all map gestures are switched
 * off and the events go only to a scale detector, which zooms the camera itself. With one finger,
 * events reach the map as usual, and the first move tells the drag listener. init must be given
 * the map before any of this happens; until then, touches pass straight to the map.
 */
package com.calteria.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

import logging.CrashlyticsLogger;

public class CalteriaMapView extends MapView {
    private static String TAG = CalteriaMapView.class.getName();
    private GoogleMap googleMap;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    private boolean enableLogs = false;

    /**
     * Event time of the last zoom step, used to allow at most one camera zoom per 50 ms.
     */
    private long lastZoomTime = 0;
    /**
     * -1 means no baseline span yet, so the next onScale only records the span and does not zoom.
     */
    private float lastSpan = -1;
    private Handler handler = new Handler();

    private boolean isMapMovable = true;
    private MapTouchListener mMapTouchListener;
    private boolean startedDrag = false;

    public CalteriaMapView(Context context) {
        super(context);
    }

    public CalteriaMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void disableScrolling() {
        // Cancels any re-enable still pending from enableScrolling, so a quick lift and re-press
        // cannot turn gestures back on in the middle of a pinch.
        handler.removeCallbacksAndMessages(null);
        if(googleMap != null && googleMap.getUiSettings().isScrollGesturesEnabled()) {
            googleMap.getUiSettings().setAllGesturesEnabled(false);
        }
    }

    private void enableScrolling() {
        if(googleMap != null && !googleMap.getUiSettings().isScrollGesturesEnabled()) {
            // The 50 ms delay lets the last events of a zoom settle before the map gets its own
            // gestures back.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    googleMap.getUiSettings().setAllGesturesEnabled(true);
                }
            }, 50);
        }
    }

    /**
     * Count of fingers down, taken from the down and up actions, since dispatchTouchEvent does not
     * rely on the event's pointer count.
     */
    private int fingers = 0;
    private boolean moveStarted = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consumes the event so the map gets nothing while it is locked.
        if(!isMapMovable) return true;
        if(gestureDetector == null) return super.dispatchTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        int originalFingers = fingers;
        switch(ev.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                fingers = 1;
                moveStarted = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                fingers += 1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                fingers -= 1;
                break;
            case MotionEvent.ACTION_UP:
                fingers = 0;
                moveStarted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // onStartMapDrag fires only on the first one-finger move after a down, because
                // moveStarted is cleared again only by down or up.
                if(fingers == 1 && !moveStarted) {
                    moveStarted = true;
                    if(mMapTouchListener != null) {
                        mMapTouchListener.onStartMapDrag();
                    }
                }
        }
        if(fingers > 1) {
            disableScrolling();
        } else if(fingers < 1) {
            enableScrolling();
        }
        // Multi-finger events go only to the scale detector and never to the map, so the map does
        // not run its own pinch.
        if(fingers > 1) {
            if(startedDrag) {
                logI("stoppppped drag");
                startedDrag = false;
            }
            if(originalFingers == 1) {
                logI("start zooming");
            }
            logI("fingers " + fingers);
            return scaleGestureDetector.onTouchEvent(ev);
        } else if(fingers == 0 && startedDrag) {
            logI("stoppppped drag");
            startedDrag = false;
        }
        if(originalFingers > 1) {
            logI("stop zooming");
        }

        if(!startedDrag && fingers == 1) {
            logI("started drag");
            startedDrag = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void init(GoogleMap googleMap) {
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if(lastSpan == -1) {
                    lastSpan = detector.getCurrentSpan();
                } else if(detector.getEventTime() - lastZoomTime >= 50) {
                    lastZoomTime = detector.getEventTime();
                    float scale = detector.getCurrentSpan();
                    googleMap.animateCamera(CameraUpdateFactory.zoomBy(getZoomValue(scale, lastSpan)), 50, null);
                    lastSpan = detector.getCurrentSpan();
                }
                // The zoom uses getCurrentSpan and the saved lastSpan, so the return value does
                // not change the zoom steps.
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                lastSpan = -1;
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                lastSpan = -1;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e1) {
                disableScrolling();
                if(e1.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    googleMap.animateCamera(CameraUpdateFactory.zoomIn(), 400, null);
                }
                return true;
            }
        });
        this.googleMap = googleMap;
    }

    /**
     * Zoom change is the log, base 1.55, of the span ratio: spans 200 to 310 give +1 zoom level,
     * and 200 to 100 give about -1.58.
     */
    private float getZoomValue(float newSpan, float lastSpan) {
        double value = (Math.log(newSpan / lastSpan) / Math.log(1.55));
        return (float)value;
    }

    /**
     * Sends messages only when enableLogs is true, which it starts as false.
     */
    public void logI(String msg) {
        if(enableLogs) CrashlyticsLogger.infoTagged(TAG,msg);
    }

    public CalteriaMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CalteriaMapView(Context context, GoogleMapOptions googleMapOptions) {
        super(context, googleMapOptions);
    }

    public void setMapMovable(boolean isMapMovable) {
        this.isMapMovable = isMapMovable;
    }

    public void setMapTouchListener(MapTouchListener listener) {
        this.mMapTouchListener = listener;
    }

    /**
     * Told once per one-finger drag, when the first move happens.
     */
    public interface MapTouchListener {
        void onStartMapDrag();
    }
}
