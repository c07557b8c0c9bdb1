/*
 * A single-constant enum that parcels itself by constant name and is restored through valueOf.
 * Gson uses the SerializedName value for its JSON form.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class FlowType : Parcelable {
    @SerializedName("PAYTM_APP_INVOKE")
    PAYTM_APP_INVOKE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FlowType> {
        override fun createFromParcel(parcel: Parcel): FlowType {
            // valueOf throws for a name that matches no constant, and !! throws on a null string.
            return FlowType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FlowType?> {
            return arrayOfNulls(size)
        }
    }
}
