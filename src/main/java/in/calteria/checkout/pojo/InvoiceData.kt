/*
 * Holds a checkout invoice, made of groups of pricing rows plus a total, that can be filled from
 * JSON by either Moshi or Gson and handed between Android components as a Parcelable. Both
 * annotations on each property name the same JSON key, so either parser maps the same payload.
 * Every type writes its fields in a fixed order, and its Creator reads them back in exactly that
 * order, so any field added, removed or reordered must change both sides together. InvoiceData
 * writes its nested lists as count-prefixed blocks and then hands off to TotalAmount, while
 * PricingData puts a 0/1 flag before each nullable object.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.home.http.PromoTimerData

import java.util.ArrayList

/**
 * The outer list of pricing holds groups and each inner list holds the rows of one group; the
 * parcel format keeps this nesting.
 */
data class InvoiceData(
    @Json(name = "pricing") @SerializedName("pricing")
    val pricing: List<List<PricingData>>,
    @Json(name = "totalAmount") @SerializedName("totalAmount")
    val totalAmount: TotalAmount
) : Parcelable {

    /**
     * The reading logic lives in a named class so the companion CREATOR can delegate to one
     * instance of it.
     */
    class Creator : Parcelable.Creator<InvoiceData> {
        override fun createFromParcel(parcel: Parcel): InvoiceData {
            // The pricing block is read before the total because writeToParcel writes them in that
            // order.
            return InvoiceData(
                read(parcel),
                TotalAmount.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InvoiceData?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads an outer count, then for each group an inner count followed by that many
         * PricingData. For example, [[a, b], [c]] arrives as 2, 2, a, b, 1, c and comes back as
         * two groups of two and one rows. An outer count of zero or less gives an empty list.
         */
        fun read(parcel: Parcel): List<List<PricingData>> {
            return (0 until parcel.readInt()).map {
                val size = parcel.readInt()
                val list = ArrayList<PricingData>(size)
                for (index in 0 until size) {
                    list.add(PricingData.CREATOR.createFromParcel(parcel))
                }
                list
            }.toList()
        }
    }

    /**
     * Kotlin compiles this companion to a static field named CREATOR on InvoiceData, which is the
     * field Android's Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<InvoiceData> by Creator()

    /**
     * Returns 0 because none of these types write file descriptors into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the pricing block first and the total second, which is the order createFromParcel
     * expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(parcel, flags)
        totalAmount.writeToParcel(parcel, flags)
    }

    /**
     * Mirrors Creator.read: the number of groups, then each group's size followed by its rows.
     */
    private fun write(parcel: Parcel, flags: Int) {
        parcel.writeInt(pricing.size)
        pricing.forEach {
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * One pricing row. Only breakdown, keyRightIcon, subtitleHtml and promoTimerData may be null,
     * and subtitleHtml takes its JSON key from the constant PricingItem.SUB_TITLE.
     */
    data class PricingData(
        @Json(name = "breakdownTitle")
        @SerializedName("breakdownTitle")
        val breakdownTitle: String,
        @Json(name = "breakdown")
        @SerializedName("breakdown")
        val breakdown: List<PricingItem>?,
        @Json(name = "keyHtml")
        @SerializedName("keyHtml")
        val keyHtml: String,
        @Json(name = "valueHtml")
        @SerializedName("valueHtml")
        val valueHtml: String,
        @Json(name = "keyRightIcon")
        @SerializedName("keyRightIcon")
        val keyRightIcon: KeyRightIcon?,
        @Json(name = PricingItem.SUB_TITLE)
        @SerializedName(PricingItem.SUB_TITLE)
        val subtitleHtml: String?,
        @Json(name = "promoTimerData")
        @SerializedName("promoTimerData")
        val promoTimerData: PromoTimerData?
    ) : Parcelable {
        class Creator : Parcelable.Creator<PricingData> {
            override fun createFromParcel(parcel: Parcel): PricingData {
                // Each required string is read with !!, so a null in its place throws
                // NullPointerException. Each nullable object is read after an int flag, where 0
                // means null and any other value means a payload follows. For breakdown, that
                // payload is a count followed by its items.
                return PricingData(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt().let { size ->
                            ArrayList<PricingItem>(size).apply {
                                repeat(size) { add(PricingItem.CREATOR.createFromParcel(parcel)) }
                            }
                        }
                    },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        KeyRightIcon.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        PromoTimerData.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<PricingData?> {
                return arrayOfNulls(size)
            }
        }

        companion object CREATOR : Parcelable.Creator<PricingData> by Creator()

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes title, breakdown flag (then size and items), keyHtml, valueHtml, icon flag (then
         * icon), subtitle and timer flag (then timer). For example, a row with no breakdown but
         * with an icon writes title, 0, keyHtml, valueHtml, 1 and the icon's three strings.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(breakdownTitle)
            breakdown.run {
                if (this == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(size)
                    forEach { it.writeToParcel(dest, flags) }
                }
            }
            dest.writeString(keyHtml)
            dest.writeString(valueHtml)
            keyRightIcon.run {
                if (this == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    writeToParcel(dest, flags)
                }
            }
            // The subtitle needs no flag because writeString stores null as is and readString
            // returns it as null.
            dest.writeString(subtitleHtml)
            promoTimerData.run {
                if (this == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    writeToParcel(dest, flags)
                }
            }
        }
    }

    /**
     * One entry in a row's breakdown. Only subtitleHtml is nullable, and it is read back with
     * readString without !!.
     */
    data class PricingItem(
        @Json(name = "keyHtml")
        @SerializedName("keyHtml")
        val keyHtml: String,
        @Json(name = "valueHtml")
        @SerializedName("valueHtml")
        val valueHtml: String,
        @Json(name = SUB_TITLE)
        @SerializedName(SUB_TITLE)
        val subtitleHtml: String?
    ) : Parcelable {
        class Creator : Parcelable.Creator<PricingItem> {
            override fun createFromParcel(parcel: Parcel): PricingItem {
                return PricingItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PricingItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * SUB_TITLE is a compile-time constant, so it can be used in annotations. Both PricingData
         * and PricingItem use it, which keeps their subtitle JSON key the same.
         */
        companion object CREATOR : Parcelable.Creator<PricingItem> by Creator() {
            const val SUB_TITLE = "subtitleHtml"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(keyHtml)
            parcel.writeString(valueHtml)
            parcel.writeString(subtitleHtml)
        }
    }

    /**
     * The total pairs display HTML with a numeric value, and the value is carried through the
     * parcel as a Double.
     */
    data class TotalAmount(
        @Json(name = "keyHtml")
        @SerializedName("keyHtml")
        val keyHtml: String,
        @Json(name = "valueHtml")
        @SerializedName("valueHtml")
        val valueHtml: String,
        @Json(name = "value")
        @SerializedName("value")
        val value: Double
    ) : Parcelable {
        class Creator : Parcelable.Creator<TotalAmount> {
            override fun createFromParcel(parcel: Parcel): TotalAmount {
                return TotalAmount(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<TotalAmount?> {
                return arrayOfNulls(size)
            }
        }

        companion object CREATOR : Parcelable.Creator<TotalAmount> by Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(keyHtml)
            parcel.writeString(valueHtml)
            parcel.writeDouble(value)
        }
    }

    /**
     * All three strings are required, and the Creator applies !! to each one when reading them
     * back in the order keyHtml, backgroundColor, imageUrl.
     */
    data class KeyRightIcon(
        @Json(name = "keyHtml")
        @SerializedName("keyHtml")
        val keyHtml: String,
        @Json(name = "backgroundColor")
        @SerializedName("backgroundColor")
        val backgroundColor: String,
        @Json(name = "imgUrl")
        @SerializedName("imgUrl")
        val imageUrl: String
    ) : Parcelable {
        class Creator : Parcelable.Creator<KeyRightIcon> {
            override fun createFromParcel(parcel: Parcel): KeyRightIcon {
                return KeyRightIcon(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<KeyRightIcon?> {
                return arrayOfNulls(size)
            }
        }

        companion object CREATOR : Parcelable.Creator<KeyRightIcon> by Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(keyHtml)
            parcel.writeString(backgroundColor)
            parcel.writeString(imageUrl)
        }
    }

}
