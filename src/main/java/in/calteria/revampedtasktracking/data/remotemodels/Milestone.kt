/*
 * Holds one milestone's title and the frame ranges for its complete and incomplete animations.
 * Moshi fills it from JSON through the @Json key names, and it travels between Android components
 * as a Parcelable. writeToParcel writes the title, then the complete frames, then the incomplete
 * frames, and CREATOR reads them back in that same order, so the two must always change together.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import `in`.calteria.extensions.spannedText
import `in`.calteria.revampedtasktracking.interfaces.MilestoneInfo

data class Milestone(
    val title: SpanText,
    @Json(name = "complete_animation_frames")
    val completeAnimationFrames: MilestoneFrame,
    @Json(name = "incomplete_animation_frames")
    val incompleteAnimationFrames: MilestoneFrame
) : Parcelable, MilestoneInfo {

    override fun completeAnimationFrames() = completeAnimationFrames

    override fun describeContents() = 0

    override fun incompleteAnimationFrames() = incompleteAnimationFrames

    /**
     * Builds the displayed text from the raw text and its span data on every call; no spanned
     * result is stored.
     */
    override fun title() = title.text.spannedText(title.span)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        completeAnimationFrames.writeToParcel(dest, flags)
        incompleteAnimationFrames.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Milestone> {
                override fun createFromParcel(`in`: Parcel) = Milestone(
                    SpanText.CREATOR.createFromParcel(`in`),
                    MilestoneFrame.CREATOR.createFromParcel(`in`),
                    MilestoneFrame.CREATOR.createFromParcel(`in`)
                )

                override fun newArray(size: Int) = arrayOfNulls<Milestone>(size)

            }
    }

}
