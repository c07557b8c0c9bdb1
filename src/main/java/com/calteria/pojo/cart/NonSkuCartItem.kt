/*
 * An immutable cart entry keyed by a required id, with quantity helpers that return changed copies
 * and a hand-written Parcelable that writes and reads its five fields in one fixed order.
 */
package com.calteria.pojo.cart

import android.os.Parcel
import android.os.Parcelable

data class NonSkuCartItem(
    val id: String,
    val product: String?,
    val dzid: String?,
    val freeText: Boolean = true,
    val quantity: Int = 0,
) : Parcelable {

    fun title(value: String): NonSkuCartItem {
        return this.copy(product = value)
    }

    fun increment(): NonSkuCartItem {
        return this.copy(quantity = quantity + 1)
    }

    /**
     * Only a quantity of exactly 1 yields null, so the entry drops out; any other quantity is
     * lowered by one.
     */
    fun decrement(): NonSkuCartItem? {
        return if (quantity - 1 == 0) {
            null
        } else {
            this.copy(quantity = quantity - 1)
        }
    }

    fun zeroCount(): NonSkuCartItem {
        return this.copy(quantity = 0)
    }

    /**
     * The write order must match the read order in createFromParcel, and freeText is stored as 1
     * or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(product)
        parcel.writeString(dzid)
        parcel.writeInt(if (freeText) 1 else 0)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NonSkuCartItem> {
        override fun createFromParcel(parcel: Parcel): NonSkuCartItem {
            // readString()!! for id relies on writeToParcel always writing the non-null id first.
            return NonSkuCartItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NonSkuCartItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NonSkuCartItem> = Creator()
    }
}
