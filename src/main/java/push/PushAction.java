package push;

import android.os.Bundle;

import java.util.Map;

/**
 * The action a push message carries in its "calteriaAction" entry, read with Gson. Its payload is
 * the data that is handed on to the tracker's notification, each value as a string.
 */
public class PushAction {
    private Map<String, String> payload;

    /**
     * The payload as a Bundle of strings; an action without a payload gives an empty Bundle.
     */
    public Bundle getPayload() {
        Bundle bundle = new Bundle();
        if (payload != null) {
            for (Map.Entry<String, String> entry : payload.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }
}
