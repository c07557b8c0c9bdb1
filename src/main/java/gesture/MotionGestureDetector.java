package gesture;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;

import co.belrabex.hvcamera.HVMagicView;

import dialogs.ErrorDialogs;

import java.util.ArrayList;

public class MotionGestureDetector extends SensorListenerBase {

    public Sensor accelerometer;

    public HVMagicView.Callback callback;

    public ArrayList readings;   // Will contain ArrayLists for each sensor axis
    public ArrayList timestamps; // Event times in wall-clock milliseconds
    public ArrayList averages;

    public int windowSize;

    public Handler handler;

    // Runnables posted on the handler: resetTask reports the gesture to the callback,
    // cooldownTask ends the cooldown started by arm().
    public Runnable resetTask;
    public Runnable cooldownTask;

    public boolean registered;
    public boolean sensorAvailable;
    public boolean started;
    public boolean cooldown;

    public Long startSensorTime;
    public Long startWallTime;

    public boolean armed = false;

    public long minIntervalMs = 1000; // minimum time since the first event before detection starts
    public float threshold = 0.325f;


    public MotionGestureDetector(Context appContext, int df) {
        super(appContext);
        setup(df);
    }

    public void startListening() {
        if (sensorAvailable && !registered) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            registered = true;

        }
    }

    public void setup(int df) {

        sensorAvailable = false;
        registered = false;
        started = false;
        cooldown = false;

        // Handler() binds to the calling thread's Looper, so setup must run on such a thread.
        handler = new Handler();

        resetTask = new Runnable() {
            @Override
            public void run() {

                // cooldown stays true while the callback runs, so a detection inside it posts
                // nothing.
                cooldown = true;
                ErrorDialogs.setCurrent(null);

                // Detection stays off until arm() is called again.
                armed = false;

                if (callback != null) {
                    callback.onGesture();
                }

                cooldown = false;

                handler.removeMessages(0); // Clear the pending gesture marker
            }
        };

        cooldownTask = new Runnable() {
            @Override
            public void run() {
                cooldown = false;
            }
        };

        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } else {
            sensorAvailable = false;
        }

        if (accelerometer != null) {
            sensorAvailable = true;
        }

        // The window is capped at 15 readings. detectGesture reads index idx - 1, so windowSize
        // must be at least 2.
        if (df > 15) {
            windowSize = 15;
        } else {
            windowSize = df;
        }

        readings = new ArrayList(3);
        averages = new ArrayList(3);
        for (int i = 0; i < 3; i++) {
            readings.add(i, new ArrayList(windowSize));
            // Pre-fill each axis with zeros so the window is full from the start.
            for (int j = 0; j < windowSize; j++) {
                ((ArrayList) readings.get(i)).add(j, 0f);
            }

            averages.add(i, 0f);
        }
        timestamps = new ArrayList();
    }

    /**
     * timestamps starts empty and keeps the newest windowSize entries, so reaching windowSize
     * means that many real events have arrived.
     */
    public final void addTimestamp(Long ts) {
        timestamps.add(ts);
        if (timestamps.size() > windowSize) {
            timestamps.remove(0);
        }
    }

    public final void addReadings(float[] sv) {
        for (int j = 0; j < sv.length; j++) {
            ((ArrayList) readings.get(j)).add(sv[j]);
            if (((ArrayList) readings.get(j)).size() > windowSize) {
                ((ArrayList) readings.get(j)).remove(0);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        int sType = event.sensor.getType();
        if (!started) {
            // Sensor timestamp and wall time of the first event, used to convert
            // later sensor timestamps into wall-clock milliseconds.
            this.startSensorTime = event.timestamp;

            this.startWallTime = System.currentTimeMillis();

            this.started = true;
        }
        // SensorEvent timestamps are in nanoseconds, so the offset is divided by 1,000,000. For
        // example, an event 250,000,000 ns after the first one maps to startWallTime + 250 ms.
        Long cEvtTime = startWallTime + Math.round((event.timestamp - startSensorTime) / 1000000L);

        if (sType == Sensor.TYPE_ACCELEROMETER) {

            // Update the rolling average per axis by replacing the oldest reading with the new one
            for (int i = 0; i < averages.size(); i++) {
                // This must run before addReadings, while get(0) is still the oldest value that
                // the window is about to drop. Averages start at 0 over the zero-filled window, so
                // each one stays the mean of the last windowSize values.
                averages.set(i, updateAverage((Float) averages.get(i),
                        (Float) ((ArrayList) readings.get(i)).get(0), // `Oldest` reading
                        event.values[i],                        // New reading
                        windowSize));                            // window size
            }

            addReadings(event.values);

            addTimestamp(cEvtTime);

            // Detect the gesture once the window is full
            if (timestamps.size() == windowSize) {
                // The minimum interval is counted from the first event since the last start.
                // Buffers survive stopListening, so after a restart this keeps stale readings from
                // triggering detection for the first second.
                if (cEvtTime - startWallTime >= minIntervalMs && armed) {
                    detectGesture();
                }
            }
        }
    }

    public final boolean detectGesture() {
        System.currentTimeMillis();

        // Compare the two middle readings of each axis with its rolling average:
        // if they lie on different sides of it, at least one beyond the threshold,
        // and were taken less than 500 ms apart, a gesture is detected.

        int idx = (int) Math.floor(windowSize / 2);

        // The middle pair is compared. With windowSize 15, idx is 7, so readings 6 and 7 are used;
        // with windowSize 10, readings 4 and 5.
        if ((Long) timestamps.get(idx) - (Long) timestamps.get(idx - 1) < 500) {
            for (int i = 0; i < readings.size(); i++) {
                float curDiff =  (Float) ((ArrayList) readings.get(i)).get(idx) -
                                 (Float) averages.get(i);

                float prevDiff = (Float) ((ArrayList) readings.get(i)).get(idx - 1) -
                                 (Float) averages.get(i);

                // The threshold grows with the axis average when the average is large
                float threshold = Math.max(this.threshold, (Float) averages.get(i) / 4);

                // The product is negative only for strictly opposite signs, so a reading exactly
                // on the average never counts.
                if ((Math.abs(curDiff) > threshold || Math.abs(prevDiff) > threshold)
                        && curDiff * prevDiff < 0) { // These should have different signs

                    if (!cooldown) {
                        // Message 0 marks a pending resetTask. Replacing it restarts the 300 ms
                        // delay, so detections in quick succession give one report, 300 ms after
                        // the last.
                        if (handler.hasMessages(0)) {
                            handler.removeCallbacks(resetTask);
                            handler.removeMessages(0);
                        }
                        handler.postDelayed(resetTask, 300);
                        handler.sendEmptyMessageDelayed(0, 300);
                    }

                    // This returns true even during a cooldown, when no report is posted.
                    return true;
                }
            }
        }

        return false;
    }

    public static HVMagicView.Callback getCallback(MotionGestureDetector detector) {
        return detector.callback;
    }

    public static boolean setCooldown(MotionGestureDetector detector, boolean cooldown) {
        return detector.cooldown = cooldown;
    }

    public static Handler getHandler(MotionGestureDetector detector) {
        return detector.handler;
    }

    public static boolean setArmed(MotionGestureDetector detector, boolean armed) {
        return detector.armed = armed;
    }

    public void stopListening() {
        if (!registered || !sensorAvailable) return;

        sensorManager.unregisterListener(this, accelerometer);
        registered = false;
        started = false;
        // This also cancels a pending cooldownTask, so cooldown may stay true until the next arm()
        // posts a new one.
        handler.removeCallbacksAndMessages(null);        // Clear any timeouts afterward
    }

    public void setCallback(HVMagicView.Callback callback) {
        this.callback = callback;
    }

    public void arm() {
        // Enables gesture detection.
        armed = true;

        // Outside a cooldown, drop any pending gesture report, then start a new cooldown.
        if (!cooldown && handler.hasMessages(0)) {
            handler.removeCallbacks(resetTask);
            handler.removeMessages(0);
        }

        cooldown = true;
        // For 2500 ms after arming, detections post no report.
        handler.postDelayed(cooldownTask, 2500);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not needed, but required by SensorEventListener.
    }
}
