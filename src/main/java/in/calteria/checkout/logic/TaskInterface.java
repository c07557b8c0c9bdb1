/*
 * Declares one contract: supply a new task identifier, annotated non-null.
 */
package in.calteria.checkout.logic;

import org.jetbrains.annotations.NotNull;

public interface TaskInterface {
    @NotNull
    String provideNewTaskId();
}
