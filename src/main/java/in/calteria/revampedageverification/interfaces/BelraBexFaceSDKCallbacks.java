/*
 * Receives the outcome of a face capture from the SDK: one callback carries an error object, the
 * other a successful response.
 */
package in.calteria.revampedageverification.interfaces;

import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;

public interface BelraBexFaceSDKCallbacks {
    public void onErrorFaceCapture(HVError belraBexError);

    public void onSucessFaceCapture(HVResponse belraBexResult);
}
