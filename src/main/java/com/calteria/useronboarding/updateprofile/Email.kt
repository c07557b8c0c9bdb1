/*
 * Wraps a single email string, checks it against a fixed pattern, and carries it through a Parcel
 * by writing and reading that one string.
 */
package com.calteria.useronboarding.updateprofile

import android.os.Parcel
import android.os.Parcelable
import java.util.regex.Pattern

data class Email(val email: String):Parcelable {
    /**
     * True only for non-empty input that matches EMAIL_ADDRESS in full; a domain with no
     * dot-separated label after the @ fails, because that group must repeat at least once.
     */
    val isValid: Boolean
        get() = email.isNotEmpty() && isValidEmail(email)


    companion object {
        private val EMAIL_ADDRESS = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+")
        fun isValidEmail(emailId: String): Boolean {
            return EMAIL_ADDRESS.matcher(emailId).matches()
        }

        @JvmField val CREATOR: Parcelable.Creator<Email> = object : Parcelable.Creator<Email> {
            override fun createFromParcel(source: Parcel): Email = Email(source.readString())
            override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
    }
}
