/*
 * Three-state enum that travels through kotlinx serialization and Android parcels; a parcel holds
 * only the constant's name, which CREATOR turns back into the matching constant.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
enum class QuasaTro : Parcelable {
    OPEN,
    CLOSED,
    CLOSING_SOON;

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuasaTro> = object : Parcelable.Creator<QuasaTro> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Throws if the string read is null or matches no constant name.
                valueOf(readString()!!)
            }

            override fun newArray(size: Int): Array<QuasaTro?> {
                return arrayOfNulls(size)
            }
        }
    }
}
