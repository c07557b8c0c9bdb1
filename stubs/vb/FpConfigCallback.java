// Stand-in for the config callback of the SHIELD device-fingerprint SDK (com.calveria.android.* here), a
// closed SDK that no registry serves: it hears the fetched settings as a map of names to values.
package vb;

import java.util.Map;

public interface FpConfigCallback {

    void onSuccess(Map<String, String> config);
}
