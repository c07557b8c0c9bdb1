package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The add-on and variant types a product can be customised with. Both lists default to null and
 * can be replaced in place.
 */
data class CustomizationData(
    var addOnTypes: List<AddOnType>? = null,
    var variantTypes: List<AddOnType>? = null
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list is a 0/1 presence flag, then its size and each type; Creator reads them back in
     * the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        for (types in listOf(addOnTypes, variantTypes)) {
            if (types == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(types.size)
                types.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomizationData> = Creator()
    }

    class Creator : Parcelable.Creator<CustomizationData> {
        override fun createFromParcel(parcel: Parcel): CustomizationData {
            return CustomizationData(
                parcel.readInt().run { if (this == 0) null else MutableList(parcel.readInt()) { AddOnType.CREATOR.createFromParcel(parcel) } },
                parcel.readInt().run { if (this == 0) null else MutableList(parcel.readInt()) { AddOnType.CREATOR.createFromParcel(parcel) } }
            )
        }

        override fun newArray(size: Int): Array<CustomizationData?> {
            return arrayOfNulls(size)
        }
    }
}
