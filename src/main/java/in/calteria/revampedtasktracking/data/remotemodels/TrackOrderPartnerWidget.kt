/*
 * Models a track-order partner widget that exposes its nested TrackOrderPartnerWidgetData through
 * the partner-info and versioned-widget interfaces and can travel through an Android Parcel. Most
 * accessors forward to the nested data. The mutable animate flag is set by resetAnimationState and
 * read by animate(), which treats null as false. writeToParcel and CREATOR.createFromParcel must
 * stay in lockstep. Each nullable field is written as a 0/1 presence int followed by its value,
 * and the nested data is written inline right after widgetId.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.PartnerPhoneAction
import `in`.calteria.home.http.ComponentType
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.revampedtasktracking.interfaces.TrackOrderChatInfo
import `in`.calteria.revampedtasktracking.interfaces.TrackOrderPartnerInfo

/**
 * Both Gson and Moshi read widgetId from the JSON key "id". Moshi maps "type" to the adapter view
 * type and "event_meta" to the event metadata.
 */
data class TrackOrderPartnerWidget(
    @SerializedName(value ="id")@Json(name="id")val widgetId: String,
    val data: TrackOrderPartnerWidgetData,
    val action: HomeScreenAction?,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>?,
    var animate: Boolean? = false,
    @Json(name = "type") override var viewTypeForBaseAdapter:String?,
    override val disabled: Boolean?,
    override val version: Int?,
    override val styling: CustomStyling?
):  Parcelable, TrackOrderPartnerInfo, VersionedWidgetInterface {
    /**
     * animate can be null after unparceling a field that was written as null, and that case counts
     * as not animating.
     */
    override fun animate(): Boolean {
        return animate ?: false
    }

    override fun chatInfo(): TrackOrderChatInfo? {
        return data.chat
    }

    override fun enabled(): Boolean {
        return super.enabled()
    }

    override fun hashKey(): String {
        return super.hashKey()
    }

    override fun hideChatButton(): Boolean? {
        return data.hideChatButton
    }

    override fun iconUrl(): String {
        return data.iconUrl
    }

    override fun partnerPhoneAction(): PartnerPhoneAction? {
        return data.phoneAction
    }

    /**
     * Overwrites the stored flag, so after resetAnimationState(false) the next animate() call
     * returns false.
     */
    override fun resetAnimationState(animated: Boolean) {
        animate = animated
    }

    override fun taskId(): String {
        return data.taskId
    }

    /**
     * When title is null, both the text and the span passed to spannedText are null.
     */
    override fun title(): SpannableString {
        return data.title?.text.spannedText(data.title?.span)
    }

    override fun type(): ComponentType {
        return super.type()
    }

    /**
     * A widget without a version reports 0.
     */
    override fun version(): Int {
        return version ?: 0
    }

    /**
     * Serializes the whole widget, nested data included, with a new adapter instance on each call.
     */
    override fun widget(): String {
        return HomeScreenWidgetsTypeAdapter().toJson(this)
    }

    override fun widgetAction(): HomeScreenAction? {
        return data.action
    }

    override fun widgetId(): String {
        return widgetId
    }

    override fun fetchWidgetId(): String {
        return widgetId
    }

    companion object {
        const val TYPE = "TRACK_ORDER_PARTNER"
        /**
         * Reads fields in exactly the order writeToParcel writes them; any reordering shifts every
         * later read.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<TrackOrderPartnerWidget>
        {
            override fun createFromParcel(parcel: Parcel): TrackOrderPartnerWidget
            {
               // widgetId uses !!, so a null string in the parcel throws instead of producing a
               // widget.
               return TrackOrderPartnerWidget(
                    widgetId = parcel.readString()!!,
                    data = TrackOrderPartnerWidgetData.CREATOR.createFromParcel(parcel),
                    action = parcel.readParcelable(TrackOrderPartnerWidget::class.java.classLoader),
                    eventMeta = if (parcel.readInt() == 0) null else {
                        // The entry count follows the presence flag and sizes the map up front.
                        val size = parcel.readInt()
                        // A LinkedHashMap keeps entries in the order they were written; {a=1, b=2}
                        // is read back from 1, 2, "a", "1", "b", "2".
                        LinkedHashMap<String, String>(size).also { map ->
                            repeat(size) { map[parcel.readString()!!] = parcel.readString()!! }
                        }
                    },
                    animate = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    viewTypeForBaseAdapter= parcel.readString(),
                    disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    version = if (parcel.readInt() == 0) null else parcel.readInt(),
                    styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TrackOrderPartnerWidget?>
            {
                return arrayOfNulls(size)
            }
        }
    }

   /**
    * Without styling from the payload, the widget falls back to a CustomStyling whose spacing has
    * 16 as its third value.
    */
   override fun styling(): CustomStyling {
        return styling?: CustomStyling(SpacingStruct(null, null, 16, null), null, null, null, null)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(widgetId)

        // data is never null, so it is written with no presence flag and read back directly
        // through its own CREATOR.
        data.writeToParcel(out, flags)
        // writeParcelable records null itself, which is why action is read with readParcelable
        // rather than behind a flag.
        out.writeParcelable(action, flags)
        if (eventMeta == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(eventMeta.size)

            for (entry in eventMeta.entries)
            {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        // animate true writes 1,1, false writes 1,0 and null writes just 0.
        if(animate==null) out.writeInt(0) else{
            out.writeInt(1); out.writeInt(if(animate==true) 1 else 0)
        }
        out.writeString(viewTypeForBaseAdapter)
        if (disabled == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(if (disabled) 1 else 0) }
        // A version of 7 is written as 1,7, and null is written as a single 0.
        if (version == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(version) }
        if (styling == null) { out.writeInt(0) } else { out.writeInt(1); styling.writeToParcel(out, flags) }
    }
}
