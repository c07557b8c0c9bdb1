/*
 * Contract for printing a message under a tag; both are annotated non-null.
 */
package in.calteria.pillion.bookmyride;

import org.jetbrains.annotations.NotNull;

public interface Logger {
    void print(@NotNull String tag, @NotNull String message);
}
