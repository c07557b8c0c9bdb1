/*
 * Holds the four optional item lists of a request, mapped from JSON by Gson and Moshi, and
 * flattens them into a Parcel. The Parcel constructor reads the single, combo, freebie and
 * sampling lists in the same order writeToParcel writes them, so a change to one side must be
 * mirrored on the other.
 */
package `in`.calteria.checkout.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class ItemListDataRequest(
        @SerializedName("single_items") @Json(name = "single_items") val singleItem: List<SingleItemRequest>?,
        @SerializedName("combo_items") @Json(name = "combo_items") val comboItem: List<ComboItemRequest>?,
        @SerializedName("freebie_items") @Json(name = "freebie_items") val freebieItem: List<FreebieItemRequest>?,
        @SerializedName("sampling_items") @Json(name = "sampling_items") val samplingItem: List<SamplingItemRequest>?):Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, keeping the reads in step with the writes; a
     * list written as null comes back null, while a present but empty list comes back as an empty
     * mutable list.
     */
    constructor(parcel: Parcel) : this(
            if(parcel.readInt() == 0) null else {
                // The range end calls readInt once before the loop starts, so it takes the size
                // that follows the flag; for a size of 2, exactly two items are then read.
                mutableListOf<SingleItemRequest>().apply { for (it in 0 until parcel.readInt()) add(parcelableCreator<SingleItemRequest>().createFromParcel(parcel)) }
            },
            if(parcel.readInt() == 0) null else {
                mutableListOf<ComboItemRequest>().apply { for (it in 0 until parcel.readInt()) add(parcelableCreator<ComboItemRequest>().createFromParcel(parcel)) }
            },
            if(parcel.readInt() == 0) null else {
                mutableListOf<FreebieItemRequest>().apply { for (it in 0 until parcel.readInt()) add(parcelableCreator<FreebieItemRequest>().createFromParcel(parcel)) }
            },
            if(parcel.readInt() == 0) null else {
                // Sampling items are rebuilt through their own CREATOR, each read right after the
                // size.
                mutableListOf<SamplingItemRequest>().apply { for (it in 0 until parcel.readInt()) add(SamplingItemRequest.CREATOR.createFromParcel(parcel)) }
            }
            )

    // Each list is written as a presence flag (0 = null, 1 = present), then its size and items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(singleItem == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(singleItem.size)
            // Items write themselves straight into this parcel with no type header, so the reader
            // must know the item class at this position.
            for(it in singleItem) it.writeToParcel(parcel,flags)
        }
        if(comboItem == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(comboItem.size)
            for(it in comboItem) it.writeToParcel(parcel,flags)
        }
        if(freebieItem == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(freebieItem.size)
            for(it in freebieItem) it.writeToParcel(parcel,flags)
        }
        if(samplingItem == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(samplingItem.size)
            for(it in samplingItem) it.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemListDataRequest> {
        override fun createFromParcel(parcel: Parcel): ItemListDataRequest {
            return ItemListDataRequest(parcel)
        }

        override fun newArray(size: Int): Array<ItemListDataRequest?> {
            return arrayOfNulls(size)
        }
    }
}
