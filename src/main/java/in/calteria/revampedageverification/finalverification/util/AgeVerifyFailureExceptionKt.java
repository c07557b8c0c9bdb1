/*
 * Turns a JSON string into a response object with the shared Moshi instance; null input returns
 * null without parsing.
 */
package in.calteria.revampedageverification.finalverification.util;

import in.calteria.di.JsonParserProvider;
import in.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationResponse;

public final class AgeVerifyFailureExceptionKt {
    public static final AgeVerifyFinalConfirmationResponse parseError(String jsonString) {
        try {
            return jsonString != null ?
                    JsonParserProvider.INSTANCE
                            .getMoshi()
                            .adapter(AgeVerifyFinalConfirmationResponse.class)
                            .fromJson(jsonString) : null;
        } catch (Exception e) {
            // Any exception during parsing, such as malformed JSON, also becomes null, so callers
            // check for null instead of catching.
            return null;
        }
    }
}
