/*
 * Describes a request entry with an id and optional lists of variant requests and add-on requests,
 * named for Gson and Moshi JSON, with the add-on list carried under the addon_types key. It
 * parcels itself with a 0/1 presence flag per list, followed by the size and each element. The
 * read constructor consumes the id, then the variants, then the add-ons in that same order.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class VariantTypeRequest(
    @field:SerializedName("id")
    @Json(name = "id")
    val id: String,

    @field:SerializedName("variants")
    @Json(name = "variants")
    val variants: List<VariantRequest>?,

    @field:SerializedName("addon_types")
    @Json(name = "addon_types")
    val addons: List<AddonRequest>?
) : Parcelable {
    /**
     * Reading must match writeToParcel field for field, because reordering either side would
     * misalign every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<VariantRequest>(size).apply {
                    for (i in 0 until size) {
                        add(VariantRequest.createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                // Each add-on entry is created through AddonRequest.CREATOR, so its own write and
                // read must stay symmetrical for the following entries to line up.
                val size = parcel.readInt()
                ArrayList<AddonRequest>(size).apply {
                    for (i in 0 until size) {
                        add(AddonRequest.CREATOR.createFromParcel(parcel))
                    }
                }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)

        // Example: two variants and a null add-on list write 1, 2, both entries, then 0.
        if (variants == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(variants.size)
            variants.forEach {
                it.writeToParcel(parcel, flags)
            }

        }
        if (addons == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(addons.size)
            addons.forEach {
                it.writeToParcel(parcel, flags)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VariantTypeRequest> {
        override fun createFromParcel(parcel: Parcel): VariantTypeRequest {
            return VariantTypeRequest(parcel)
        }

        override fun newArray(size: Int): Array<VariantTypeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
