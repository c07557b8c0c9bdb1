// Stand-in for HVDocsActivity of the HyperVerge HyperSnap SDK (co.belrabex.* here), a closed SDK that no
// registry serves. There is no camera capture or OCR service behind it: start opens no screen and
// reports, on the main thread, an HVError with code HVError.NOT_AVAILABLE and no result.
package co.belrabex.hypersnapsdk.activities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import co.belrabex.hypersnapsdk.objects.HVDocConfig;
import co.belrabex.hypersnapsdk.objects.HVError;

import i4.DocCaptureCallback;

public final class HVDocsActivity {

    private HVDocsActivity() {
    }

    public static void start(Context context, HVDocConfig config, final DocCaptureCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(
                new HVError(HVError.NOT_AVAILABLE, "Document capture is not available"), null));
    }
}
