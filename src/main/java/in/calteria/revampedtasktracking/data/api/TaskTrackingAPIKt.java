/*
 * Holds relative endpoint path templates for a task's tracking data and for updating its last
 * animated milestone. The {task_id} placeholder is filled in for each call.
 */
package in.calteria.revampedtasktracking.data.api;

import org.jetbrains.annotations.NotNull;

public final class TaskTrackingAPIKt {

    @NotNull
    public static final String TRACK_API = "api/gateway/proxy/uts/v1/tasks/{task_id}/track";

    @NotNull
    public static final String UPDATE_LAST_ANIMATED_MILESTONE_API = "api/gateway/proxy/uts/v1/tasks/{task_id}/last-animated-milestone";
}
