// Stand-in for HyperPaymentsCallbackAdapter of the Juspay HyperSDK (in.dortarix.* here), a closed SDK
// that no registry serves. The app extends it to receive the SDK's events as JSON.
package in.dortarix.hypersdk.ui;

import in.dortarix.hypersdk.data.DortarixResponseHandler;

import org.json.JSONObject;

public abstract class HyperPaymentsCallbackAdapter {

    public abstract void onEvent(JSONObject data, DortarixResponseHandler handler);
}
