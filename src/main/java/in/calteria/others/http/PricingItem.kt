/*
 * Holds one pricing row (HTML key and value text, optional amounts, icon, promo timer and nested
 * breakdown rows) and passes it between Android components as a Parcel. writeToParcel writes the
 * fields in a fixed order and the Parcel constructor reads them back in exactly that order, so any
 * field change must update both together. Each nullable object, the list and the Boolean is
 * preceded by a 0/1 presence int, and breakdown rows are written and read recursively.
 */
package `in`.calteria.others.http

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.http.PromoTimerData
import java.io.Serializable

data class PricingItem(
    val keyHtml: String,
    val valueHtml: String,
    val breakdownTitle: String?,
    val value: String? = null,
    val totalAmount: String? = null,
    val breakdown: List<PricingItem>? = null,
    val oldValueHtml: String? = null,
    val subtitleHtml: String? = null,
    val keyRightIcon: KeyRightIconData? = null,
    val promoTimerData: PromoTimerData? = null,
    var isBindViewHolderCalled: Boolean? = null
) : Parcelable, Serializable {
    /**
     * keyHtml and valueHtml are non-null-asserted, so a parcel holding null in either slot throws
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<PricingItem>().apply {
            // The count written before the items drives the loop, and each item goes back through
            // CREATOR, so breakdowns nested to any depth round-trip.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(PricingItem.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else KeyRightIconData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PromoTimerData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyHtml)
        parcel.writeString(valueHtml)
        parcel.writeString(breakdownTitle)
        parcel.writeString(value)
        parcel.writeString(totalAmount)
        // A two-row breakdown writes 1, then 2, then each row's full field sequence; a null
        // breakdown writes only 0.
        parcel.writeInt(if (breakdown == null) 0 else 1)
        breakdown?.let { it ->
            parcel.writeInt(it.size)
            it.forEach { data ->
                data.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(oldValueHtml)
        parcel.writeString(subtitleHtml)
        parcel.writeInt(if (keyRightIcon == null) 0 else 1)
        keyRightIcon?.writeToParcel(parcel, flags)
        parcel.writeInt(if (promoTimerData == null) 0 else 1)
        promoTimerData?.writeToParcel(parcel, flags)
        // The property is a var, so it is copied to a local val, letting the null check smart-cast
        // the value.
        val bindViewHolderCalled = isBindViewHolderCalled
        parcel.writeInt(if (bindViewHolderCalled == null) 0 else 1)
        // Three states fit in two ints: null writes 0; true writes 1,1; false writes 1,0.
        bindViewHolderCalled?.let { parcel.writeInt(if (it) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PricingItem> {
        override fun createFromParcel(parcel: Parcel): PricingItem {
            return PricingItem(parcel)
        }

        override fun newArray(size: Int): Array<PricingItem?> {
            return arrayOfNulls(size)
        }
    }
}
