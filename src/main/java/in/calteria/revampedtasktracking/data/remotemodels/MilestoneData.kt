/*
 * Bundles a list of milestones with two milestone counters and an animation URL, and flattens them
 * into a Parcel and back. The list is written as a count followed by each Milestone's own parcel
 * form, then the two ints and the string. CREATOR reads the fields in exactly that sequence.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.revampedtasktracking.interfaces.MilestoneDataInfo

data class MilestoneData(
    val milestones: List<Milestone>,
    val completedMilestone: Int,
    val lastAnimatedMilestone: Int,
    val animationUrl: String
) : MilestoneDataInfo {

    override fun animationUrl() = animationUrl

    override fun completedMilestone() = completedMilestone

    override fun describeContents() = 0

    override fun lastAnimatedMilestone() = lastAnimatedMilestone

    override fun milestones() = milestones

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(milestones.size)
        milestones.forEach { milestone ->
            milestone.writeToParcel(dest, flags)
        }
        dest.writeInt(completedMilestone)
        dest.writeInt(lastAnimatedMilestone)
        dest.writeString(animationUrl)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MilestoneData> {
            override fun createFromParcel(source: Parcel) = MilestoneData(
                source.readInt().let { milestones ->
                    arrayOfNulls<Milestone>(milestones).map {
                        Milestone.CREATOR.createFromParcel(source)
                    }
                },
                source.readInt(),
                source.readInt(),
                source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<MilestoneData>(size)

        }
    }

}
