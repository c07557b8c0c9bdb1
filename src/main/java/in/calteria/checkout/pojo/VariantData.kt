/*
 * Models a group that holds optional lists of variants and add-ons, keyed by JSON names for Gson
 * and Moshi, and parcels itself in the same flag-and-size layout that Variant uses. Variant lists
 * contain VariantData and VariantData lists contain Variant, so parcelling walks the whole tree
 * depth first. Both read constructors must mirror their writers exactly.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class VariantData(

    @field:SerializedName("id")
    @Json(name = "id")
    val id: String?,

    @field:SerializedName("variants")
    @Json(name = "variants")
    val variants: List<Variant>?,

    @field:SerializedName("addons")
    @Json(name = "addons")
    val addons: List<Variant>?
) : Parcelable {
    /**
     * id is nullable here, so it is read without !!. Each of the two list blocks follows the rule
     * 0 = null, 1 = size followed by the items.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<Variant>(size).apply {
                for (i in 0 until size) {
                    add(Variant.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<Variant>(size).apply {
                for (i in 0 until size) {
                    add(Variant.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Each variant writes its full subtree before the next one starts, so the reader meets
        // nested data in the same order.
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

    companion object CREATOR : Parcelable.Creator<VariantData> {
        override fun createFromParcel(parcel: Parcel): VariantData {
            return VariantData(parcel)
        }

        override fun newArray(size: Int): Array<VariantData?> {
            return arrayOfNulls(size)
        }
    }
}
