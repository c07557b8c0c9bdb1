/*
 * Represents a product list action carrying tag, subTag, funnelId, dzid, an optional
 * StoreScreenContext and string analytics metadata. kotlinx.serialization encodes it under the
 * PRODUCT_LIST type name, while writeToParcel and CREATOR move it through Android parcels. The
 * parcel reader must consume fields in exactly the order the writer emits them.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.slp.network.StoreScreenContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(ProductListAction.TYPE)
data class ProductListAction(
    val tag: String,
    val subTag: String,
    val funnelId: String,
    val dzid: String,
    val context: StoreScreenContext?,
    val actionType: String = TYPE,
    val analyticsEventMeta: Map<String, String?> = emptyMap()
): CalteriaAction() {
    companion object {
        const val TYPE: String = "PRODUCT_LIST"
        /**
         * Each read here mirrors a write in writeToParcel, so reordering only one side shifts
         * every later field.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<ProductListAction?> {

            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel): ProductListAction {
                // The !! asserts hold because the writer only puts non-null strings in these
                // slots.
                val tag = source.readString()!!
                val subTag = source.readString()!!
                val funnelId = source.readString()!!
                val dzid = source.readString()!!
                // A null result here means writeParcelable was given a null context.
                val context = source.readParcelable<StoreScreenContext>(ProductListAction::class.java.classLoader)
                val actionType = source.readString()!!
                // Map is written as its size followed by key/value pairs
                val size = source.readInt()
                // The LinkedHashMap keeps pairs in parcel order; for example, a size of 2 makes
                // the loop read four strings: key, value, key, value.
                val analyticsEventMeta = LinkedHashMap<String, String?>(size)
                repeat(size) {
                    // Keys are asserted non-null, but values may be null, matching the String? map
                    // type.
                    analyticsEventMeta[source.readString()!!] = source.readString()
                }
                return ProductListAction(tag, subTag, funnelId, dzid, context, actionType, analyticsEventMeta)
            }

            override fun newArray(size: Int): Array<ProductListAction?> = arrayOfNulls(size)

        }
    }

    override fun type(): String = TYPE

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(tag)
            writeString(subTag)
            writeString(funnelId)
            writeString(dzid)
            writeParcelable(context, flags)
            writeString(actionType)
            writeInt(analyticsEventMeta.size)
            for ((key, value) in analyticsEventMeta) {
                writeString(key)
                writeString(value)
            }
        }
    }
}
