/*
 * Holds three string constants for task states plus a single shared INSTANCE, and the private
 * constructor keeps other code from creating more instances.
 */
package in.calteria.revampedtasktracking.data.remotemodels;

import org.jetbrains.annotations.NotNull;

public final class TaskState {

    private TaskState(){}

    @NotNull
    public static final TaskState INSTANCE = new TaskState();
    @NotNull
    public static final String ACTIVE = "active";

    @NotNull
    public static final String CANCELLED = "cancelled";

    @NotNull
    public static final String COMPLETED = "completed";
}
