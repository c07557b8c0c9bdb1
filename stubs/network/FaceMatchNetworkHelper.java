// Stand-in for the face-match call of the HyperVerge HyperSnap SDK (kept under the package `network` the
// app imports it from), a closed SDK that no registry serves. There is no verification service behind
// it and no network is used: every call reports, on the main thread, an HVError with code
// HVError.NOT_AVAILABLE and no response.
package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import callbacks.FaceMatchCallback;

import co.belrabex.hypersnapsdk.objects.HVError;

import org.json.JSONObject;

public final class FaceMatchNetworkHelper {

    private FaceMatchNetworkHelper() {
    }

    public static void makeFaceMatchCall(Context context, String endpoint, String faceImageUri, String docImageUri,
                                         JSONObject params, JSONObject headers, final FaceMatchCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(
                new HVError(HVError.NOT_AVAILABLE, "Face match is not available"), null));
    }
}
