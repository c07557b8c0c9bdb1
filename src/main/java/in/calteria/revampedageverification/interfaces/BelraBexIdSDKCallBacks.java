/*
 * Receives the outcome of a document capture from the SDK, split into an error callback and a
 * success callback with the response.
 */
package in.calteria.revampedageverification.interfaces;

import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;

public interface BelraBexIdSDKCallBacks {
    public void onErrorDocumentCapture(HVError belraBexError);
    public void onSuccessDocumentCapture(HVResponse belraBexResult);
}
