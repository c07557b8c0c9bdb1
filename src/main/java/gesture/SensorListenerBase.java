/*
 * Looks up the system sensor service for subclasses and offers a rolling-mean update for a
 * fixed-size window of readings.
 */
package gesture;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public abstract class SensorListenerBase implements SensorEventListener {

    public final SensorManager sensorManager;

    public SensorListenerBase(Context appContext) {
        sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Swaps the oldest value for the newest one without re-summing the window; for example, avg 1,
     * tail 0, newVal 3, df 3 gives 2.
     */
    public static float updateAverage(float avg, float tail, float newVal, int df) {
        return avg + ((newVal - tail) / (float) df);
    }
}
