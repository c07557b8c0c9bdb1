/*
 * Wraps an optional server error response and an optional Bundle so both can travel in a Parcel.
 * writeToParcel and CREATOR must keep the same layout: a flag int, then the error if present, then
 * the bundle.
 */
package com.calteria.newpayments.model

import kotlinx.parcelize.parcelableCreator
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.errors.ServerErrorResponse

data class ErrorData(
    val serverError: ServerErrorResponse?,
    val errorBundleData: Bundle?,
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ErrorData> = object : Parcelable.Creator<ErrorData> {
            override fun newArray(size: Int): Array<ErrorData?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): ErrorData = ErrorData(
                serverError = if (source.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<ServerErrorResponse>().createFromParcel(source)
                },
                errorBundleData = source.readBundle(ErrorData::class.java.classLoader)
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 marks whether a server error follows
        if (serverError == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            serverError.writeToParcel(out, flags)
        }
        out.writeBundle(errorBundleData)
    }
}
