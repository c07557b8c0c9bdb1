// Stand-in for HVFaceActivity of the HyperVerge HyperSnap SDK (co.belrabex.* here), a closed SDK that no
// registry serves. There is no camera capture or liveness service behind it: start opens no screen and
// reports, on the main thread, an HVError with code HVError.NOT_AVAILABLE and no result.
package co.belrabex.hypersnapsdk.activities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVFaceConfig;

import i4.FaceCaptureCallback;

public final class HVFaceActivity {

    private HVFaceActivity() {
    }

    public static void start(Context context, HVFaceConfig config, final FaceCaptureCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(
                new HVError(HVError.NOT_AVAILABLE, "Face capture is not available"), null));
    }
}
