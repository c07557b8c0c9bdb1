/*
 * Holds one row of an edit-order update as a widget: HTML text, colors, an image URL, tags and
 * event metadata. It can be serialized with Java Serializable or with an Android Parcel.
 * writeToParcel writes every field in a fixed order, and the nested Creator reads them back in
 * that same order. Any change to the field order, presence flags or count prefixes must be made on
 * both sides. Tags use CalteriaSpanWithBackground's own parcel layout.
 */
package com.calteria.pojo

import android.os.Parcel
import android.os.Parcelable
import `in`.core.ui.CalteriaSpanWithBackground
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import java.io.Serializable

data class EditOrderUpdateItemData(
    val bgColor: String? = null,
    val productHtml: String? = null,
    val quantityHtml: String? = null,
    val valueHtml: String? = null,
    val productDescHtml: String? = null,
    val valueDescHtml: String? = null,
    val imageUrl: String? = null,
    val groupTitle: String? = null,
    val groupbgColor: String? = null,
    val divider: Boolean? = false,
    val itemUIType: String? = null,
    val tags: List<CalteriaSpanWithBackground>? = null,
    val priceChangeHtml: String? = null,
    val disable: Boolean = false,
    override var viewTypeForBaseAdapter: String?,
    override val eventMeta: Map<String, String>? = null
) : Serializable, Parcelable, BaseCalteriaWidget {

    override fun enabled(): Boolean = true

    /**
     * Every instance gets the same styling, built from five null arguments.
     */
    override fun styling(): CustomStyling = CustomStyling(null, null, null, null, null)

    /**
     * Zero means the parcel contents hold no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bgColor)
        out.writeString(productHtml)
        out.writeString(quantityHtml)
        out.writeString(valueHtml)
        out.writeString(productDescHtml)
        out.writeString(valueDescHtml)
        out.writeString(imageUrl)
        out.writeString(groupTitle)
        out.writeString(groupbgColor)
        // A present divider takes two ints: false is written as 1,0, true as 1,1, and null as a
        // single 0.
        if (divider == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (divider) 1 else 0)
        }
        out.writeString(itemUIType)
        if (tags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size prefix tells createFromParcel how many tag records to read back; each tag
            // writes its own layout.
            out.writeInt(tags.size)
            for (tag in tags) {
                tag.writeToParcel(out, flags)
            }
        }
        out.writeString(priceChangeHtml)
        // Because disable is non-nullable, it is written as one int with no presence flag.
        out.writeInt(if (this.disable) 1 else 0)
        out.writeString(viewTypeForBaseAdapter)
        if (eventMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Entries follow the count as key/value string pairs, in the map's iteration order.
            out.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                out.writeString(key)
                out.writeString(value)
            }
        }
    }

    class Creator : Parcelable.Creator<EditOrderUpdateItemData> {
        override fun createFromParcel(parcel: Parcel): EditOrderUpdateItemData {
            val bgColor = parcel.readString()
            val productHtml = parcel.readString()
            val quantityHtml = parcel.readString()
            val valueHtml = parcel.readString()
            val productDescHtml = parcel.readString()
            val valueDescHtml = parcel.readString()
            val imageUrl = parcel.readString()
            val groupTitle = parcel.readString()
            val groupbgColor = parcel.readString()
            // The flag is read first, and the value is read only when the flag is nonzero, so the
            // input 1,0 gives false.
            val divider = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val itemUIType = parcel.readString()
            val tags = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The list is presized to the count that was read, so there is no regrowth while
                // the tags are appended.
                val list = ArrayList<CalteriaSpanWithBackground>(size)
                repeat(size) {
                    list.add(CalteriaSpanWithBackground.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val priceChangeHtml = parcel.readString()
            val disable = parcel.readInt() != 0
            val viewTypeForBaseAdapter = parcel.readString()
            // eventMeta is read inside the argument list because it was written last, after
            // viewTypeForBaseAdapter.
            return EditOrderUpdateItemData(
                bgColor, productHtml,
                quantityHtml, valueHtml, productDescHtml, valueDescHtml, imageUrl, groupTitle,
                groupbgColor, divider, itemUIType, tags, priceChangeHtml, disable, viewTypeForBaseAdapter,
                parcel.run {
                    if (readInt() == 0) return@run null
                    val size = readInt()
                    // LinkedHashMap keeps the entries in the order they appear in the parcel.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        map[readString()] = readString()
                    }
                    // The cast is unchecked, so null keys or values read from the parcel are not
                    // rejected here.
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, String>
                }
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<EditOrderUpdateItemData>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where Android's
         * Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EditOrderUpdateItemData> = Creator()
    }
}
