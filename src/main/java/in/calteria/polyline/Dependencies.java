/*
 * Lets the polyline code hand a message about an API call to its host, which decides how to print
 * it.
 */
package in.calteria.polyline;

import org.jetbrains.annotations.NotNull;

public interface Dependencies {
    void printApiCall(@NotNull String message);
}
