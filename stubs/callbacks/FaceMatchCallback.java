// Stand-in for the face-match callback of the HyperVerge HyperSnap SDK (kept under the package
// `callbacks` the app imports it from), a closed SDK that no registry serves: exactly one of error and
// response is non-null.
package callbacks;

import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;

public interface FaceMatchCallback {

    void onResult(HVError error, HVResponse response);
}
