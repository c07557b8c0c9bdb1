/*
 * One restricted bank and network pair with its reason, stored as three strings in a Parcel in the
 * order bank, network, reason.
 */
package com.calteria.payment.v2.http.response

import android.os.Parcel
import android.os.Parcelable

data class DisabledBankNetworkItem(
        val bank: String,
        val network: String,
        val reason: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bank)
        parcel.writeString(network)
        parcel.writeString(reason)
    }

    companion object CREATOR : Parcelable.Creator<DisabledBankNetworkItem> {
        override fun createFromParcel(parcel: Parcel): DisabledBankNetworkItem {
            // Kotlin evaluates arguments left to right, so the reads match the write order; a null
            // string at any position throws NullPointerException.
            return DisabledBankNetworkItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DisabledBankNetworkItem?> {
            return Array(size) { null }
        }
    }
}
