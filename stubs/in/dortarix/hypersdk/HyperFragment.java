// Stand-in for HyperFragment of the Juspay HyperSDK (in.dortarix.* here), a closed SDK that no registry
// serves. It shows no payment page: once started (or shown) it reports RESULT_CANCELED to its
// DortarixCallback with a "payload" extra whose status is "failure", so nothing is ever paid. No network
// is used.
package in.dortarix.hypersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import in.dortarix.hypersdk.core.DortarixCallback;
import in.dortarix.services.HyperServices;

import org.json.JSONException;
import org.json.JSONObject;

public class HyperFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DortarixCallback dortarixCallback;
    private HyperServices dortarixServices;
    private boolean resultSent;

    public void setDortarixCallback(DortarixCallback callback) {
        this.dortarixCallback = callback;
    }

    public void setActivity(Activity activity) {
        if (dortarixServices == null) {
            dortarixServices = new HyperServices(activity);
        }
    }

    public HyperServices getDortarixServices() {
        return dortarixServices;
    }

    public void start(Activity activity) {
        setActivity(activity);
        sendFailure();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendFailure();
    }

    public void onBackPressed() {
        sendFailure();
    }

    /** Reports the failed result once, on the main thread. */
    private void sendFailure() {
        if (resultSent) {
            return;
        }
        resultSent = true;
        final Intent data = new Intent();
        try {
            JSONObject payload = new JSONObject();
            payload.put("status", "failure");
            payload.put("errorMessage", "payment service not available");
            data.putExtra("payload", payload.toString());
        } catch (JSONException ignored) {
            // put with a non-null key and a String value does not throw
        }
        mainHandler.post(() -> {
            if (dortarixCallback != null) {
                dortarixCallback.onResult(0, Activity.RESULT_CANCELED, data);
            }
        });
    }
}
