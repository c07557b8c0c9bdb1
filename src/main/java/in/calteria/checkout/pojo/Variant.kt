/*
 * Models a selectable item with a name, an optional unit price and two optional lists of nested
 * option groups, mapped from JSON by Gson and Moshi under the snake_case keys given in the
 * annotations. It also flattens itself into an Android Parcel. Each nullable field is preceded by
 * a 0/1 presence flag and each list by its size, so the read constructor must consume values in
 * exactly the order writeToParcel emits them.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class Variant(
    val id: String,

    @field:SerializedName("variant_types")
    @Json(name = "variant_types")
    val variantType: List<VariantData>?,

    @field:SerializedName("addon_types")
    @Json(name = "addon_types")
    val addonType: List<VariantData>?,

    @field:SerializedName("name")
    @Json(name = "name")
    val name: String,

    @field:SerializedName("unti_price")
    @Json(name = "unti_price")
    val unitPrice: Int?
) : Parcelable {
    /**
     * Reads id, variant types, add-on types, name and unit price in write order. The !! makes a
     * null string read fail with NullPointerException instead of building an object with a null id
     * or name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            // A flag of 1 means a list follows: its size, then that many VariantData records, each
            // read recursively. An empty list therefore comes back empty rather than null.
            val size = parcel.readInt()
            ArrayList<VariantData>(size).apply {
                for (i in 0 until size) {
                    add(VariantData.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<VariantData>(size).apply {
                for (i in 0 until size) {
                    add(VariantData.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        }

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)

        // Example: a list of two entries writes 1, 2, then both entries' fields in turn, while
        // null writes only 0.
        if (variantType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(variantType.size)
            variantType.forEach {
                it.writeToParcel(parcel, flags)
            }

        }
        if (addonType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(addonType.size)
            addonType.forEach {
                it.writeToParcel(parcel, flags)
            }

        }
        parcel.writeString(name)

        // The price is written after the name, so it is the last value the constructor reads.
        if (unitPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(unitPrice)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Variant> {
        override fun createFromParcel(parcel: Parcel): Variant {
            return Variant(parcel)
        }

        override fun newArray(size: Int): Array<Variant?> {
            return arrayOfNulls(size)
        }
    }
}
