package app.dortarix;

import org.json.JSONObject;

/**
 * Callback for three outcomes: success with id and JSON data, error, cancel.
 */
public interface PaymentListener {
    void onSuccess(String id, JSONObject data);
    void onError(Throwable t);
    void onPaymentCancel();
}
