/*
 * Holds one order-tracking chat bubble parsed from JSON, serves its fields through the
 * TrackOrderChatInfo getters, and serializes itself to and from a Parcel. writeToParcel and the
 * Parcel constructor must handle fields in the same order: title, subtitle, actions, images,
 * iconUrl, backgroundColor, viewTypeForBaseAdapter, animationUrl. Reordering one side without the
 * other misreads every field after the change. The CREATOR companion rebuilds instances by
 * delegating to that constructor.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.calteria.home.http.ActionButtonUI
import `in`.calteria.revampedtasktracking.helper.convertToConfirmItemImages
import `in`.calteria.revampedtasktracking.interfaces.TrackOrderChatInfo
import json.adapters.WidgetModel

/**
 * The Json annotations map snake_case JSON keys onto these camelCase properties; unannotated
 * properties use their own names as keys.
 */
data class ChatBubbleData(
        val title: SpanText?,
        val subtitle: List<SpanText>,
        @Json(name = "action_buttons")
        val actions: List<ActionButtonUI>?,
        val images: List<String>?,
        @Json(name = "icon_url")
        val iconUrl: String?,
        @Json(name = "background_color")
        val backgroundColor: String?,
        override var viewTypeForBaseAdapter: String?,
        @Json(name = "animation_url")
        val animationUrl: String?
) : Parcelable, TrackOrderChatInfo, WidgetModel {
    // Nullable values are preceded by a 0/1 presence marker, lists by their size
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { size ->
                ArrayList<SpanText>(size).apply {
                    // Subtitle is a non-null list, so it has no presence marker; the count is read
                    // and exactly that many SpanText entries are consumed.
                    repeat(size) { add(SpanText.CREATOR.createFromParcel(parcel)) }
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<ActionButtonUI>(size).apply {
                    // Actions carry both a marker and a count, so a two-button list appears in the
                    // stream as 1, 2 and then the two buttons, while null is a lone 0.
                    repeat(size) { add(ActionButtonUI.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(), parcel.readString(),
            parcel.readString())

    override fun title(): SpanText? {
        return title
    }

    override fun subtitle(): List<SpanText> {
        return subtitle
    }

    override fun actions(): List<ActionButtonUI>? {
        return actions
    }

    override fun imageUrls(): List<ConfirmItemImageData>? {
        // Images are kept as plain URL strings and are only turned into ConfirmItemImageData by
        // the helper when this getter is called, not at parse time.
        return images.convertToConfirmItemImages()
    }

    override fun iconUrl(): String? {
        return iconUrl
    }

    override fun bgColor(): String {
        // When background_color was absent this returns the fixed fallback "#F5F9FC", so callers
        // always get a non-null color. The stored field stays null, so the fallback still applies
        // after a parcel round-trip.
        return backgroundColor ?: "#F5F9FC"
    }

    override fun animationUrl(): String? {
        return animationUrl
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        parcel.writeInt(subtitle.size)
        subtitle.forEach { it.writeToParcel(parcel, flags) }
        if (actions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actions.size)
            actions.forEach { it.writeToParcel(parcel, flags) }
        }
        // writeStringList accepts a null list, and createStringArrayList on the reading side is
        // its counterpart, so images needs no separate marker.
        parcel.writeStringList(images)
        parcel.writeString(iconUrl)
        parcel.writeString(backgroundColor)
        parcel.writeString(viewTypeForBaseAdapter)
        parcel.writeString(animationUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatBubbleData> {
        override fun createFromParcel(parcel: Parcel): ChatBubbleData {
            return ChatBubbleData(parcel)
        }

        override fun newArray(size: Int): Array<ChatBubbleData?> {
            return arrayOfNulls(size)
        }
    }


}
