/*
 * Immutable holder for one error string, set once in the constructor and read through getError.
 */
package in.calteria.pillion.cancellation;

public final class PillionCancellationError {

    private final java.lang.String error;

    public final java.lang.String getError() {
        return error;
    }

    public PillionCancellationError(java.lang.String error) {
        super();
        this.error = error;
    }
}
