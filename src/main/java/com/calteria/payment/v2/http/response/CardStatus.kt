/*
 * Holds the card restrictions from a payment response, with JSON keys mapped by Moshi, and copies
 * them through an Android Parcel. writeToParcel and createFromParcel must use the same field
 * order: first the three nullable lists, then the all-cards flag, then the message. Each list is
 * written as a presence flag (0 or 1), then a count, then each item's fields inline. For example,
 * disabledNetworks = [a, b] writes 1, 2, a.name, a.reason, b.name, b.reason.
 */
package com.calteria.payment.v2.http.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CardStatus(
        @Json(name = "disabled_networks") val disabledNetworks: List<DisabledItem>?,
        @Json(name = "disabled_banks") val disabledBanks: List<DisabledItem>?,
        @Json(name = "disabled_bank_networks") val disabledBankNetworks: List<DisabledBankNetworkItem>?,
        @Json(name = "disable_all_cards") val disableAllCards: Boolean,
        @Json(name = "disabled_card_message") val disabledCardMessage: String
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null and empty lists stay distinct: null writes only 0, while an empty list writes 1
        // then 0 and reads back as an empty list.
        if (disabledNetworks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(disabledNetworks.size)
            disabledNetworks.forEach {
                // Items are written inline with no type header, so the reader must call
                // DisabledItem.createFromParcel directly and in the same position.
                it.writeToParcel(parcel, flags)
            }
        }
        if (disabledBanks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(disabledBanks.size)
            disabledBanks.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (disabledBankNetworks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(disabledBankNetworks.size)
            disabledBankNetworks.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (disableAllCards) 1 else 0)
        parcel.writeString(disabledCardMessage)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable framework
     * looks up when it rebuilds the object.
     */
    companion object CREATOR : Parcelable.Creator<CardStatus> {
        override fun createFromParcel(parcel: Parcel): CardStatus {
            val disabledNetworks: MutableList<DisabledItem>?
            if (parcel.readInt() == 0) {
                disabledNetworks = null
            } else {
                var size = parcel.readInt()
                disabledNetworks = mutableListOf()
                // The post-decrement loop runs exactly size times: with size 2 it passes the
                // checks on 2 and 1, then stops at 0.
                while (size-- > 0) {
                    disabledNetworks.add(DisabledItem.createFromParcel(parcel))
                }
            }

            val disabledBanks: MutableList<DisabledItem>?
            if (parcel.readInt() == 0) {
                disabledBanks = null
            } else {
                var size = parcel.readInt()
                disabledBanks = mutableListOf()
                while (size-- > 0) {
                    disabledBanks.add(DisabledItem.createFromParcel(parcel))
                }
            }

            val disabledBankNetworks: MutableList<DisabledBankNetworkItem>?
            if (parcel.readInt() == 0) {
                disabledBankNetworks = null
            } else {
                var size = parcel.readInt()
                disabledBankNetworks = mutableListOf()
                while (size-- > 0) {
                    disabledBankNetworks.add(DisabledBankNetworkItem.createFromParcel(parcel))
                }
            }

            val disableAllCards = parcel.readInt() != 0
            // The `!!` throws NullPointerException if the parcel holds a null string here, because
            // the message must not be null.
            val disabledCardMessage = parcel.readString()!!
            return CardStatus(disabledNetworks, disabledBanks, disabledBankNetworks, disableAllCards, disabledCardMessage)
        }

        override fun newArray(size: Int): Array<CardStatus?> {
            // Returns an array of the requested length filled with nulls, as Parcelable.Creator
            // requires.
            return Array(size) { null }
        }
    }

}
