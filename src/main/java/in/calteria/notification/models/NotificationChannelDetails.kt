/*
 * Holds one notification channel preference row, mapped from JSON by Gson or Moshi names, and
 * exposes it through NotificationChannelDetailsInfo accessors. Nullable flags resolve to defaults:
 * a missing disable value means enabled, and a missing user-toggle flag means true. Instances are
 * flattened into a Parcel by writeToParcel and rebuilt by CREATOR.createFromParcel, which reads
 * fields back positionally in the same order, so both sides must change together.
 */
package `in`.calteria.notification.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.home.http.CustomStyling

import java.io.Serializable

data class NotificationChannelDetails(
    @SerializedName("description")
    @Json(name = "description")
    val description: NotificationChannel,
    @SerializedName("identifier")
    @Json(name = "identifier")
    val identifier: String,
    @SerializedName("title")
    @Json(name = "title")
    val title: NotificationChannel,
    @SerializedName("disable")
    @Json(name = "disable")
    var disabled: Boolean?,
    @SerializedName("value")
    @Json(name = "value")
    val selectedValue: Boolean,
    var isSwitchToggledByUserValue: Boolean?,
    override val eventMeta: Map<String, String>? = null
) : Parcelable, NotificationChannelDetailsInfo,
    Serializable {
    /**
     * Not a constructor property, so it is left out of the parcel and of data-class equality; an
     * instance rebuilt by CREATOR starts with null here.
     */
    override var viewTypeForBaseAdapter: String? = null

    override val notificationChannelTitle: NotificationChannel
        get() = title

    override val notificationChannelDescription: NotificationChannel
        get() = description

    override val identifierName: String
        get() = identifier

    /**
     * Builds a new CustomStyling with all five arguments null on every call.
     */
    override fun styling(): CustomStyling = CustomStyling(null, null, null, null, null)

    override fun isSwitchToggledByUser(): Boolean {
        // A null flag counts as toggled by the user: null gives true, false gives false.
        return isSwitchToggledByUserValue ?: true
    }

    /**
     * Inverts disabled, treating null as not disabled: null or false give true, true gives false.
     */
    override fun enabled(): Boolean {
        val disabledBoolean = disabled
        return if (disabledBoolean == null)
            true
        else {
            disabledBoolean.not()
        }
    }

    override fun notificationCheckedState(): Boolean {
        return selectedValue
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here is the parcel format, and createFromParcel reads description, identifier,
     * title, disabled, selectedValue, the user-toggle flag, then eventMeta in this same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        with(description) { description.writeToParcel(dest, flags) }
        writeString(identifier)
        with(title) { title.writeToParcel(dest, flags) }
        writeNullableBoolean(disabled)
        writeInt(if (selectedValue) 1 else 0)
        writeNullableBoolean(isSwitchToggledByUserValue)
        eventMeta.toParcelableMap(dest)
        // Yields Unit so the with block matches writeToParcel's return type.
        Unit
    }

    /**
     * Writes a presence int before the value: null becomes a single 0, false becomes 1 then 0,
     * true becomes 1 then 1.
     */
    private fun Parcel.writeNullableBoolean(value: Boolean?) {
        if (value == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(if (value) 1 else 0)
        }
    }

    /**
     * Writes a presence marker, then the entry count, then alternating key and value strings; a
     * map {a=b} becomes 1, 1, "a", "b", and null becomes a single 0.
     */
    private fun Map<String, String?>?.toParcelableMap(dest: Parcel) {
        if(this==null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(this.size)
            entries.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which the Android Parcelable lookup
         * expects.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationChannelDetails> {
            override fun createFromParcel(parcel: Parcel): NotificationChannelDetails = with(parcel) {
                NotificationChannelDetails(
                    description = NotificationChannel.CREATOR.createFromParcel(parcel),
                    identifier = readString()!!,
                    title = NotificationChannel.CREATOR.createFromParcel(parcel),
                    disabled = readNullableBoolean(),
                    selectedValue = readInt() != 0,
                    isSwitchToggledByUserValue = readNullableBoolean(),
                    eventMeta = readParcelableMap()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<NotificationChannelDetails?>(size)

            // Mirrors toParcelableMap: a leading 0 gives null, otherwise it reads the count and
            // then that many key and value string pairs.
            private fun Parcel.readParcelableMap(): Map<String, String>? {
                if(readInt()==0) return null
                val size = readInt()
                // Keys and values are stored as read, null strings included
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size){
                    // The key is read before the value because set's arguments are evaluated left
                    // to right; a repeated key keeps only its last value.
                    map[readString()] = readString()
                }
                @Suppress("UNCHECKED_CAST")
                return map as Map<String, String>
            }

            // Reads the value int only when the presence int is nonzero, matching
            // writeNullableBoolean.
            private fun Parcel.readNullableBoolean() = if (readInt() == 0)
                null
            else
                readInt() != 0
        }
    }
}
