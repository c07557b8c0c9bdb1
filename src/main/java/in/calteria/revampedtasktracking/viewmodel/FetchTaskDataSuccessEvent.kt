/*
 * Task event holding a loaded TaskTrackingDomainModel; parceling is delegated to the model, and
 * the event writes no bytes of its own.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.revampedtasktracking.model.TaskTrackingDomainModel

data class FetchTaskDataSuccessEvent(
    val domainModel: TaskTrackingDomainModel
) : TaskEvent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // domainModel is non-null, so no presence flag is written; the model's fields are the
        // whole payload.
        domainModel.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<FetchTaskDataSuccessEvent> {
        override fun createFromParcel(source: Parcel): FetchTaskDataSuccessEvent {
            // Reading uses the model's own creator, so it must mirror exactly what the model's
            // writeToParcel wrote.
            return FetchTaskDataSuccessEvent(
                TaskTrackingDomainModel.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<FetchTaskDataSuccessEvent?> {
            return arrayOfNulls(size)
        }
    }
}
