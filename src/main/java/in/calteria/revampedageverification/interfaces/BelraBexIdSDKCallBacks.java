package in.calteria.revampedageverification.interfaces;

import co.belrabex.hypersnapsdk.objects.e_2;
import co.belrabex.hypersnapsdk.objects.g_2;

/**
 * Counterpart of the face callbacks for document capture, with separate error and success methods.
 */
public interface BelraBexIdSDKCallBacks {
    public void onErrorDocumentCapture(e_2 belraBexError);
    public void onSuccessDocumentCapture(g_2 belraBexResult);
}
