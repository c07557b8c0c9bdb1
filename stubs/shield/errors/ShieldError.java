// Stand-in for the error type of the SHIELD device-fingerprint SDK (package shield.errors here), a closed
// SDK that no registry serves: an exception with a type, a code and a detail. Errors made from a
// Throwable are not HTTP errors and have no type.
package shield.errors;

public class ShieldError extends Exception {

    public enum ErrorType {
        HTTP
    }

    private final ErrorType type;
    private final String code;
    private final String detail;

    private ShieldError(ErrorType type, String code, String detail, Throwable cause) {
        super(detail, cause);
        this.type = type;
        this.code = code;
        this.detail = detail;
    }

    /** The code is the Throwable's simple class name and the detail its message. */
    public static ShieldError fromThrowable(Throwable throwable) {
        return new ShieldError(null, throwable.getClass().getSimpleName(), throwable.getMessage(), throwable);
    }

    public ErrorType getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }
}
