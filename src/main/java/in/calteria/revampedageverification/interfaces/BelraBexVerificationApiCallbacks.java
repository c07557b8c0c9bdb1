/*
 * Four callbacks for verification results: success and error for OCR, then success and error for
 * face matching.
 */
package in.calteria.revampedageverification.interfaces;

import co.belrabex.hypersnapsdk.objects.BelraBexError;
import co.belrabex.hypersnapsdk.objects.BelraBexResult;

public interface BelraBexVerificationApiCallbacks {

    void onOCRSucess(BelraBexResult result);

    void onOCRError(BelraBexError error);

    void onFaceMatchSucess(BelraBexResult result);

    void onFaceMatchError(BelraBexError error);
}
