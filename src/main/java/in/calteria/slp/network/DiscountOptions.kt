/*
 * Holds one discount item widget, filled either by kotlinx serialization (with the JSON key
 * is_coupon_associated mapped onto isCouponAssociated) or by rebuilding it from an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel form a pair that must touch fields in exactly the
 * same order, since a Parcel stores values by position, not by name. Nullable booleans, the meta
 * map and the styling each get an int presence flag before their payload, so null can be told
 * apart from a real value.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.slp.network.actions.CalteriaAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscountOptions(
    override val id: String,
    val type: String,
    val text: String?,
    val imageUrl: String?,
    val action: CalteriaAction?,
    val bannerTag: String? = null,
    val subtext : String? = null,
    val subtextColor: String? = null,
    @SerialName("is_coupon_associated")
    val isCouponAssociated: Boolean? = null,
    override var viewTypeForBaseAdapter: String? = null,
    override val disabled: Boolean? = null,
    override val eventMeta : Map<String, String>? = null,
    override val styling: CustomStyling? = null
) : CalteriaWidget, Parcelable {
    companion object {
        const val TYPE = "DISCOUNT_ITEM"

        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscountOptions> {
            override fun createFromParcel(parcel: Parcel): DiscountOptions {
                // The non-null assertions throw if the parcel holds a null string here, so id and
                // type must always have been written as non-null.
                val id = parcel.readString()!!
                val type = parcel.readString()!!
                val text = parcel.readString()
                val imageUrl = parcel.readString()
                // The class loader of DiscountOptions is passed so the concrete CalteriaAction
                // subclass named in the parcel can be resolved.
                val action = parcel.readParcelable<CalteriaAction>(
                    DiscountOptions::class.java.classLoader
                )
                val bannerTag = parcel.readString()
                val subtext = parcel.readString()
                val subtextColor = parcel.readString()

                // The flag is read first, and the value int is read only when the flag is nonzero.
                // For example, the stream 1,0 gives false, while a lone 0 gives null and leaves
                // the next int for viewTypeForBaseAdapter's string.
                val isCouponAssociated = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val viewTypeForBaseAdapter = parcel.readString()
                val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // The map is laid out as flag, count, then alternating key and value strings. For
                // example, {"a":"b"} reads 1,1,"a","b".
                val eventMeta = if (parcel.readInt() == 0) null else mutableMapOf<String, String>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                }
                // The nested styling is read by CustomStyling's own creator, so it depends on
                // CustomStyling writing and reading in a matching order.
                val styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
                return DiscountOptions(
                    id = id,
                    type = type,
                    text = text,
                    imageUrl = imageUrl,
                    action = action,
                    bannerTag = bannerTag,
                    subtext = subtext,
                    subtextColor = subtextColor,
                    isCouponAssociated = isCouponAssociated,
                    viewTypeForBaseAdapter = viewTypeForBaseAdapter,
                    disabled = disabled,
                    eventMeta = eventMeta,
                    styling = styling
                )
            }

            override fun newArray(size: Int): Array<DiscountOptions?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * When styling is null, callers get a CustomStyling with all five fields null instead of null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    /**
     * Any field added here needs to be read in the same position in createFromParcel, or every
     * value after it is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(text)
        out.writeString(imageUrl)
        out.writeParcelable(action, flags)
        out.writeString(bannerTag)
        out.writeString(subtext)

        out.writeString(subtextColor)
        isCouponAssociated.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        out.writeString(viewTypeForBaseAdapter)
        disabled.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        eventMeta.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(it.size)
                for ((k, v) in it) {
                    out.writeString(k)
                    out.writeString(v)
                }
            }
        }
        styling.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }

}
