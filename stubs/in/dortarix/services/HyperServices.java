// Stand-in for HyperServices of the Juspay HyperSDK (in.dortarix.* here), a closed SDK that no registry
// serves. There is no payment service behind it: initiate answers with an "initiate_result" event whose
// status is "failure", the instance never becomes initialised, so the app's process path reports an
// error and nothing is ever paid. No network is used.
package in.dortarix.services;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class HyperServices {

    static final String NOT_AVAILABLE = "payment service not available";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialised;

    public HyperServices(Context context) {
    }

    public HyperServices(Activity activity, ViewGroup container) {
    }

    public boolean isInitialised() {
        return initialised;
    }

    /**
     * Answers on the main thread with an initiate_result event that carries the request id and a
     * failed status; the instance stays uninitialised.
     */
    public void initiate(Activity activity, JSONObject payload, final HyperPaymentsCallbackAdapter callback) {
        final JSONObject event = new JSONObject();
        try {
            event.put("requestId", payload != null ? payload.optString("requestId") : "");
            event.put("event", "initiate_result");
            JSONObject result = new JSONObject();
            result.put("status", "failure");
            result.put("errorMessage", NOT_AVAILABLE);
            event.put("payload", result);
        } catch (JSONException ignored) {
            // put with a non-null key and a String or JSONObject value does not throw
        }
        if (callback != null) {
            mainHandler.post(() -> callback.onEvent(event, null));
        }
    }

    /**
     * Never reached through the app while the instance is uninitialised; it does nothing here.
     */
    public void process(Activity activity, ViewGroup container, JSONObject request) {
    }

    /** No payment screen is shown, so the back press is never taken. */
    public boolean onBackPressed() {
        return false;
    }

    public void terminate() {
        initialised = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void reset() {
        terminate();
    }
}
