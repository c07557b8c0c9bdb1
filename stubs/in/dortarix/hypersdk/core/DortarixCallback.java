// Stand-in for DortarixCallback of the Juspay HyperSDK (in.dortarix.* here), a closed SDK that no
// registry serves: the result of a HyperFragment, given like an activity result.
package in.dortarix.hypersdk.core;

import android.content.Intent;

public interface DortarixCallback {

    void onResult(int requestCode, int resultCode, Intent data);
}
