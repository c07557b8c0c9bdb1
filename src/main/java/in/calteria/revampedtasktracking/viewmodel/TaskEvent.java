/*
 * Marker interface for task events; extending Parcelable requires implementations to be
 * parcelable.
 */
package in.calteria.revampedtasktracking.viewmodel;

import android.os.Parcelable;

public interface TaskEvent extends Parcelable {}
