/*
 * Holds the content for the age verification start screen, with Moshi mapping the snake_case JSON
 * keys onto the fields. Parcelable is written by hand: writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order. The verification steps are stored as a count
 * followed by that many SpanText entries.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class StartScreenContent(
    val button: Button,
    @Json(name = "top_icon")
    val topIcon: String,
    @Json(name = "info_text_icon")
    val infoTextIcon: String,
    @Json(name = "info_text")
    val infoText: SpanText,
    val subtitle: SpanText,
    val title: SpanText,
    @Json(name = "verification_steps")
    val verificationSteps: List<SpanText>
): Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The write order (button, the two icon strings, info text, subtitle, title, steps) must
        // match the constructor-argument reads in createFromParcel.
        button.writeToParcel(parcel, flags)
        parcel.writeString(topIcon)
        parcel.writeString(infoTextIcon)
        infoText.writeToParcel(parcel, flags)
        subtitle.writeToParcel(parcel, flags)
        title.writeToParcel(parcel, flags)
        // The size prefix tells the reader how many SpanText entries follow, so an empty list
        // writes 0 and reads back as an empty list.
        parcel.writeInt(verificationSteps.size)
        verificationSteps.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StartScreenContent> {
            override fun createFromParcel(parcel: Parcel): StartScreenContent {
                return StartScreenContent(
                    parcelableCreator<Button>().createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    SpanText.CREATOR.createFromParcel(parcel),
                    SpanText.CREATOR.createFromParcel(parcel),
                    SpanText.CREATOR.createFromParcel(parcel),
                    mutableListOf<SpanText>().apply {
                        // The count written in writeToParcel drives the loop, so each step is read
                        // back in its original order.
                        repeat(parcel.readInt()) {
                            this += SpanText.CREATOR.createFromParcel(parcel)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<StartScreenContent?> {
                return arrayOfNulls(size)
            }
        }
    }

}
