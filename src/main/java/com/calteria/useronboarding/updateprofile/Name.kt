/*
 * Wraps a name string, validates it as letters, digits and spaces only, and parcels it as that one
 * string.
 */
package com.calteria.useronboarding.updateprofile

import android.os.Parcel
import android.os.Parcelable

data class Name(val name: String):Parcelable  {
    val isValid: Boolean
        get() = name.isNotEmpty() && isAlphaNumericWithSpaces(name)

    companion object {
        private fun isAlphaNumericWithSpaces(StrVal: String): Boolean =
                "^[a-zA-Z0-9 ]+\$".toRegex().matches(StrVal)


        @JvmField val CREATOR: Parcelable.Creator<Name> = object : Parcelable.Creator<Name> {
            override fun createFromParcel(source: Parcel): Name = Name(source.readString())
            override fun newArray(size: Int): Array<Name?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
