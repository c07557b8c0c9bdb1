package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable event carrying one milestone index. writeToParcel stores just that int, and CREATOR
 * rebuilds the event by reading it back, so both sides must keep the same single-int layout.
 * newArray returns a null-filled array.
 */
internal data class AnimatedMilestoneEvent(val animatedIndex: Int) : TaskEvent {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(animatedIndex)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnimatedMilestoneEvent> {
            override fun createFromParcel(parcel: Parcel) = AnimatedMilestoneEvent(parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<AnimatedMilestoneEvent?>(size)
        }
    }
}
