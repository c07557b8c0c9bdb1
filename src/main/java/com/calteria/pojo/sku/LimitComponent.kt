/*
 * Carries an int value, label text and a text colour. Moshi and Gson map these from the same JSON
 * names, and Android can pass them in a Parcel or through Java serialization.
 */
package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LimitComponent(
        @SerializedName("value")
        @Json(name = "value")
        val value: Int,

        @SerializedName("text")
        @Json(name = "text")
        val text: String,

        @SerializedName("textColor")
        @Json(name = "textColor")
        val textColor: String
) : Parcelable,Serializable{
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Writes an int, then two strings; createFromParcel must read them in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
       out.writeInt(value)
        out.writeString(text)
        out.writeString(textColor)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LimitComponent> = Creator()

    }

    class Creator : Parcelable.Creator<LimitComponent> {
        override fun createFromParcel(parcel: Parcel): LimitComponent {
            // readString()!! throws if the parcel holds a null where text or textColor is
            // expected.
            return LimitComponent(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): kotlin.Array<LimitComponent?> {
            return arrayOfNulls(size)
        }
    }


}
