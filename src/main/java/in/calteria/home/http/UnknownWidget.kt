/*
 * Models a home-screen widget of type UNKNOWN. Moshi fills it from the keys disable, type and
 * eventMeta, and it can travel through an Android Parcel. Its parcel layout is disabled, type,
 * eventMeta, then styling, which differs from the tracking widget's order, so writeToParcel and
 * CREATOR must change together. Equality, hash and toString depend only on the class and ignore
 * every field.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class UnknownWidget(
    @Json(name = "disable") override val disabled: Boolean?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    @Json(name = "eventMeta") override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling? = null
) : HomeScreenWidget {
    /**
     * Returns a CustomStyling of five nulls when none was given, so callers never see null.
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
     * Any UnknownWidget equals any other, whatever its field values.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else {
            other is UnknownWidget
        }

    }

    override fun equals() {
        super.equals()
    }

    /**
     * The hash comes from the fully qualified class name, so every instance shares it, which stays
     * consistent with equals.
     */
    override fun hashCode(): Int {
        return this::class.java.name.hashCode()
    }

    override fun toString(): String {
        return this::class.java.name
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val disabled = disabled

        // Null becomes a single 0; true becomes 1, 1 and false becomes 1, 0.
        if (disabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (disabled) 1 else 0)
        }

        // Here the type is written right after disabled, and createFromParcel reads it in that
        // same position.
        dest.writeString(this.viewTypeForBaseAdapter)

        val eventMeta = eventMeta
        // The layout is a presence flag, the size, then alternating key and value strings; an
        // empty map writes 1, 0 and reads back as an empty map rather than null.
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

        val styling = styling
        if (styling == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            styling.writeToParcel(dest, flags)
        }
    }

    companion object {
        const val TYPE = "UNKNOWN"

        @JvmField
        val CREATOR: Parcelable.Creator<UnknownWidget> = object : Parcelable.Creator<UnknownWidget> {
            override fun createFromParcel(source: Parcel): UnknownWidget {
                val disabled: Boolean? = if (source.readInt() == 0) null else (source.readInt() != 0)

                val type: String? = source.readString()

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

                // A nonzero flag passes the parcel to CustomStyling.CREATOR, which must read
                // exactly what CustomStyling.writeToParcel wrote.
                val styling = if (source.readInt() != 0) {
                    CustomStyling.CREATOR.createFromParcel(source)
                } else null
                return UnknownWidget(disabled, type, eventMeta, styling)
            }

            override fun newArray(size: Int): Array<UnknownWidget?> {
                return arrayOfNulls(size)
            }
        }
    }
}
