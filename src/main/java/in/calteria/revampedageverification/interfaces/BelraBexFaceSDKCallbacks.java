package in.calteria.revampedageverification.interfaces;

import co.belrabex.hypersnapsdk.objects.e_2;
import co.belrabex.hypersnapsdk.objects.g_2;

/**
 * Implementers must override the spelling onSucessFaceCapture exactly as written.
 */
public interface BelraBexFaceSDKCallbacks {
    public void onErrorFaceCapture(e_2 belraBexError);

    public void onSucessFaceCapture(g_2 belraBexResult);
}
