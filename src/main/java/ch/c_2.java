package ch;

import java.io.Closeable;

public abstract class c_2 {
    /**
     * Closes the closeable if it is not null; when an exception is given, a failure on close is added to it as suppressed.
     */
    public static final void a(Closeable closeable, Throwable exception) {
        try {
            if (closeable != null) {
                if (exception == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        // The close failure is not rethrown here. It is attached to the given
                        // exception instead.
                        kotlin.ExceptionsKt.addSuppressed(exception, closeException);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any throwable from close with no prior exception is rethrown unchecked, as is.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
