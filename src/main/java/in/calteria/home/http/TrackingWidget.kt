/*
 * Models a home-screen widget of type TRACKING. Moshi fills it from the JSON keys disable,
 * eventMeta and type, and Android components can pass it as a Parcelable. writeToParcel and
 * CREATOR must agree on the field order: disabled, eventMeta, type, then styling, with each
 * nullable field preceded by an int presence flag. Equality ignores every field, so any two
 * instances compare equal.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TrackingWidget(
    @Json(name = "disable") override val disabled: Boolean?,
    @Json(name = "eventMeta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling? = null
) : HomeScreenWidget {

    /**
     * Never returns null: when no styling was given, a CustomStyling built from five nulls is
     * returned instead.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override val enabled get() = super.enabled
    override fun enabled() = super.enabled()

    override fun hashKey() = super.hashKey()

    override val id get() = super.id

    override fun type() = super.type()

    /**
     * Only the runtime type is compared, so widgets with different disabled, eventMeta or styling
     * values still count as equal, which fits the constant hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else {
            other is TrackingWidget
        }

    }

    override fun equals() {
        super.equals()
    }

    // Same hash for every instance, since all tracking widgets are equal.
    override fun hashCode(): Int {
        return 2053115575
    }

    override fun toString(): String {
        return "TYPE = $TYPE"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val disabled = disabled

        // A nullable Boolean takes one or two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (disabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (disabled) 1 else 0)
        }
        val eventMeta = eventMeta
        // The map is written as a presence flag, the entry count, then each key and value string;
        // for example {"screen":"home"} becomes 1, 1, "screen", "home".
        if (eventMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(eventMeta.size)
            eventMeta.entries.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }

        dest.writeString(this.viewTypeForBaseAdapter)

        val styling = styling
        // CustomStyling writes its own fields after the flag, so its layout must match what
        // CustomStyling.CREATOR reads.
        if (styling == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            styling.writeToParcel(dest, flags)
        }
    }

    companion object {
        const val TYPE = "TRACKING"

        @JvmField
        val CREATOR: Parcelable.Creator<TrackingWidget> = object : Parcelable.Creator<TrackingWidget> {
            override fun createFromParcel(source: Parcel): TrackingWidget {
                // Reads follow exactly the write order; reading any field out of place would shift
                // every value after it.
                val disabled: Boolean? = if (source.readInt() == 0) null else (source.readInt() != 0)
                val eventMeta: MutableMap<String, String>? = if (source.readInt() == 0) null else {
                    val eventMetaLength: Int = source.readInt()
                    val output: MutableMap<String, String> = mutableMapOf()
                    for (i in 0 until eventMetaLength) {
                        val key = source.readString()
                        val value = source.readString()
                        output[key] = value
                    }
                    output
                }

                val type: String? = source.readString()

                val styling = if (source.readInt() != 0) CustomStyling.CREATOR.createFromParcel(source) else null
                return TrackingWidget(disabled, eventMeta, type, styling)
            }

            override fun newArray(size: Int): Array<TrackingWidget?> {
                return arrayOfNulls(size)
            }
        }
    }
}
