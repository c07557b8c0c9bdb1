package helpers;

import android.content.Context;

import com.calteria.utils.AnalyticsEvents;

/**
 * Records the outcome of a payment flow.
 */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    /**
     * Sends a "payment_status" event carrying the status code (1 for success, 0 for failure) and the
     * message the flow ended with.
     */
    public static void logPaymentStatus(Context context, int status, String message) {
        AnalyticsEvents.newEvent("payment_status")
                .putString("status", String.valueOf(status))
                .putString("message", message)
                .send();
    }
}
