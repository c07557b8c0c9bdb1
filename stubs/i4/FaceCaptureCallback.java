// Stand-in for the face-capture completion callback of the HyperVerge HyperSnap SDK (package i4 here),
// a closed SDK that no registry serves: exactly one of error and result is non-null.
package i4;

import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;

public interface FaceCaptureCallback {

    void onResult(HVError error, HVResponse result);
}
