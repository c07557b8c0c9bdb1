package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent

/**
 * A tap or view on the task tracking screen, carrying the event the screen posts to its loop.
 */
data class TaskTrackingAction(
  val event: TaskEvent
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The event records its own class, so the creator reads it back with this class's loader.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(event, flags)
    }

  class TaskTrackingActionCreator: Parcelable.Creator<TaskTrackingAction> {
    override fun createFromParcel(parcel: Parcel) =
      TaskTrackingAction(
        event = parcel.readParcelable<TaskEvent>(TaskTrackingAction::class.java.classLoader)!!
      )
    override fun newArray(size: Int): Array<TaskTrackingAction?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<TaskTrackingAction> = TaskTrackingActionCreator()
  }
}
