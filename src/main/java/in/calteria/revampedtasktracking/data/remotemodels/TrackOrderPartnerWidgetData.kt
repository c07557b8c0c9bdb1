/*
 * Holds the partner widget's payload, read by Moshi from snake_case keys and carried through an
 * Android Parcel. writeToParcel and CREATOR must follow the same sequence: taskId, iconUrl, title,
 * action, phoneAction, chat, then hideChatButton. Every nullable field except action is preceded
 * by a 0/1 presence int.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.PartnerPhoneAction

/**
 * hideChatButton defaults to false when the field is absent, but it can still be null after
 * reading a parcel whose presence flag was 0.
 */
data class TrackOrderPartnerWidgetData(
    @Json(name = "task_reference_id")val taskId: String,
    @Json(name = "icon_url") val iconUrl: String,
    val title: SpanText?,
    val action: HomeScreenAction?,
    @Json(name = "phone_action") val phoneAction: PartnerPhoneAction?,
    val chat: ChatBubbleData?,
    @Json(name = "hide_chat_button") val hideChatButton: Boolean? = false
): Parcelable {
    companion object {
    @JvmField val CREATOR = object : android.os.Parcelable.Creator<TrackOrderPartnerWidgetData> {
    // taskId and iconUrl use !!, so a null string for either throws during reading.
    override fun createFromParcel(parcel: Parcel): TrackOrderPartnerWidgetData {
        return TrackOrderPartnerWidgetData(
            taskId = parcel.readString()!!,
            iconUrl = parcel.readString()!!,
            title = if (parcel.readInt() == 0) null
            else SpanText.CREATOR.createFromParcel(parcel),
            action = parcel.readParcelable(
                TrackOrderPartnerWidgetData::class.java.classLoader),
            phoneAction = if (parcel.readInt() == 0) null
            else PartnerPhoneAction.CREATOR.createFromParcel(parcel),
            chat = if (parcel.readInt() == 0) null
            else ChatBubbleData.CREATOR
                .createFromParcel(parcel),
            hideChatButton = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
    }

    // Returns an array of nulls sized for the caller to fill.
    override fun newArray(size: Int): Array<TrackOrderPartnerWidgetData?> {
        return arrayOfNulls(size)
    }
}
}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(taskId)
        out.writeString(iconUrl)
        // title writes 0 when absent, or 1 followed by the SpanText's own parcel data.
        if (title == null) { out.writeInt(0) } else { out.writeInt(1); title.writeToParcel(
            out,
            flags
        ) }
        // action relies on writeParcelable's own null handling and matches readParcelable on the
        // read side.
        out.writeParcelable(action, flags)
        if (phoneAction == null) { out.writeInt(0) } else { out.writeInt(1); phoneAction.writeToParcel(
            out,
            flags
        ) }
        if (chat == null) { out.writeInt(0) } else { out.writeInt(1); chat.writeToParcel(
            out,
            flags
        ) }
        // hideChatButton true writes 1,1, false writes 1,0 and null writes 0, mirroring the last
        // read in CREATOR.
        if (hideChatButton == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(if (hideChatButton) 1 else 0) }
    }
}
