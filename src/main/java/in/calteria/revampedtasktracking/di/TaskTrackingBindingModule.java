/*
 * Declares a single abstract method that returns a TaskTrackingActivity and has no implementation
 * in this class.
 */
package in.calteria.revampedtasktracking.di;

import in.calteria.revampedtasktracking.TaskTrackingActivity;

import org.jetbrains.annotations.NotNull;

public abstract class TaskTrackingBindingModule {
    @NotNull
    public abstract TaskTrackingActivity bindTaskTrackingActivity();
}
