/*
 * Holds optional lists of single and combo item requests, mapped by Moshi from single_items and
 * combo_items, and parcels them by hand. Each list is written as a presence flag, a count, and
 * then each item's own writeToParcel output, with no class names. CREATOR reads them back in the
 * same order through each item type's parcelize creator.
 */
package `in`.calteria.revampedothers.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import `in`.calteria.checkout.pojo.ComboItemRequest
import `in`.calteria.checkout.pojo.SingleItemRequest

data class PrefilledSelectedSkus(
    @Json(name = "single_items")
    val singleItem: List<SingleItemRequest>?,
    @Json(name = "combo_items")
    val comboItem: List<ComboItemRequest>?
) :Parcelable{
    override fun describeContents()  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A null list writes only 0, while an empty list writes 1 then 0, so the two cases
            // stay distinct after the round trip.
            if (singleItem == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(singleItem.size)
                for (item in singleItem) {
                    item.writeToParcel(this, flags)
                }
            }
            if (comboItem == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(comboItem.size)
                for (comboItem in comboItem) {
                    comboItem.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrefilledSelectedSkus> = object : Parcelable.Creator<PrefilledSelectedSkus> {
            override fun createFromParcel(source: Parcel): PrefilledSelectedSkus {
                return with(source) {
                    PrefilledSelectedSkus(
                        when (readInt()) {
                            0 -> null
                            else -> {
                                mutableListOf<SingleItemRequest>().apply {
                                    repeat(readInt()) {
                                        // Inside apply, this is the list, so this@with names the
                                        // Parcel the creator reads from.
                                        add(parcelableCreator<SingleItemRequest>().createFromParcel(this@with))
                                    }
                                }
                            }
                        },

                        when (readInt()) {
                            0 -> null
                            else -> {
                                mutableListOf<ComboItemRequest>().apply {
                                    repeat(readInt()) {
                                        add(parcelableCreator<ComboItemRequest>().createFromParcel(this@with))
                                    }
                                }
                            }
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<PrefilledSelectedSkus?> = arrayOfNulls(size)
        }
    }
}
