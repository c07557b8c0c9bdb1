/*
 * A sticky order-tracking item with a title, optional subtitles, button text, action, icon URL,
 * ETA and chat flag, parceled by hand. Every nullable value except the strings and the action goes
 * behind a 0/1 presence int. Nested SpanText and TrackOrderStickyEta values write into, and read
 * from, the same parcel in place. Reading and writing must follow one field order.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import `in`.calteria.home.action.HomeScreenAction

data class TrackOrderStickyItem(
    val title: SpanText,
    val subtitle: List<SpanText>?,
    @Json(name = "button_title")
    val buttonTitle: String?,
    val action: HomeScreenAction?,
    @Json(name = "icon_url")
    val iconUrl: String?,
    val eta: TrackOrderStickyEta?,
    @Json(name = "show_chat")
    val showChatBubble: Boolean?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackOrderStickyItem> = object : Parcelable.Creator<TrackOrderStickyItem> {

            override fun createFromParcel(source: Parcel): TrackOrderStickyItem {
                // The title is non-null, so it is read first with no presence flag, matching
                // writeToParcel.
                val title = SpanText.CREATOR.createFromParcel(source)
                // Two subtitles are written as 1, 2 and then two SpanText payloads. A null list is
                // a single 0.
                val subTitle: ArrayList<SpanText>? = if (source.readInt() == 0) {
                    null
                } else {
                    val subtitleSize = source.readInt()
                    ArrayList<SpanText>(subtitleSize).also {
                        repeat(subtitleSize) { _ ->
                            it.add(SpanText.CREATOR.createFromParcel(source))
                        }
                    }
                }
                // Kotlin evaluates these arguments left to right, which keeps the reads in write
                // order: button title, action, icon URL, ETA, then chat flag.
                return TrackOrderStickyItem(
                    title,
                    subTitle,
                    source.readString(),
                    source.readParcelable(TrackOrderStickyItem::class.java.classLoader),
                    source.readString(),
                    if (source.readInt() == 0) null else TrackOrderStickyEta.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TrackOrderStickyItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // run makes dest the receiver, so the bare writeInt and writeString calls write to it.
        dest.run {
            title.writeToParcel(dest, flags)
            if (subtitle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(subtitle.size)
                subtitle.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            writeString(buttonTitle)
            writeParcelable(action, flags)
            writeString(iconUrl)
            if (eta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                eta.writeToParcel(dest, flags)
            }
            // The nullable flag is written as a presence int followed by 0 or 1, which matches the
            // reader's last argument.
            if (showChatBubble == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (showChatBubble) 1 else 0)
            }
        }
    }
}
