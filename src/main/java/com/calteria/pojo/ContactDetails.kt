/*
 * Holds a phone number, an optional name and a type string, and lets them pass between Android
 * components by parcel or by Java serialization.
 */
package com.calteria.pojo

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ContactDetails(
    val phoneNo: String,
    val name: String?,
    val type: String = ""
) : Parcelable, Serializable {

    /**
     * Writes the fields in the order createFromParcel reads them back, so changing one order
     * without the other mixes up the values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phoneNo)
        out.writeString(name)
        out.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactDetails> {
        override fun createFromParcel(parcel: Parcel): ContactDetails {
            // A null first or third string fails the non-null assertion and throws.
            return ContactDetails(parcel.readString()!!, parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContactDetails?> {
            return arrayOfNulls(size)
        }
    }

}
