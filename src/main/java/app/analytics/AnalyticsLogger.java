/*
 * Reports a named analytics event together with an optional map of data values.
 */
package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface AnalyticsLogger {
    void logAnalytics(@NonNull String eventName,@Nullable Map<String,Object> data);
}
