/*
 * Empty marker interface; implementing it types a value as a task effect.
 */
package in.calteria.revampedtasktracking.viewmodel;

public interface TaskEffect {}
