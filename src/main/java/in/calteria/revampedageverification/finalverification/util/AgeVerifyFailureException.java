/*
 * Carries a numeric error code and a source string out of a failed verification. Both may be null,
 * are fixed at construction, and no message or cause is set.
 */
package in.calteria.revampedageverification.finalverification.util;

public final class AgeVerifyFailureException extends Throwable {

    private final Integer errorCode;
    private final String source;

    public AgeVerifyFailureException(Integer errorCode, String source) {
        super();
        this.errorCode = errorCode;
        this.source = source;
    }

    public final Integer getErrorCode() {
        return errorCode;
    }

    public final String getSource() {
        return source;
    }
}
