/*
 * Holds one offer: an id, a type, two integer amounts, a Discount, and the StateData for its
 * locked and unlocked states. Gson maps these fields by the names in their annotations, and Parcel
 * carries them between Android components. writeToParcel and the Parcel constructor share one
 * field order: two strings, two ints, then the three nested objects. The nested objects are
 * written inline by their own writeToParcel and read back through their creators, with no
 * class-name header.
 */
package `in`.calteria.store.revampSnackbar

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OfferState(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("mov") val mov: Int,
    @SerializedName("mdv") val mdv: Int,
    @SerializedName("discount") val discount: Discount,
    @SerializedName("lockedStateData") val lockedStateData: StateData,
    @SerializedName("unlockedStateData") val unlockedStateData: StateData

):Parcelable{
    /**
     * The reads must follow writeToParcel's order exactly. A string written as null makes
     * readString()!! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcelableCreator<Discount>().createFromParcel(parcel),
        parcelableCreator<StateData>().createFromParcel(parcel),
        parcelableCreator<StateData>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeInt(mov)
        parcel.writeInt(mdv)
        // These are written inline so that parcelableCreator can read them back directly.
        discount.writeToParcel(parcel, flags)
        lockedStateData.writeToParcel(parcel, flags)
        unlockedStateData.writeToParcel(parcel, flags)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferState> = object : Parcelable.Creator<OfferState> {
            override fun createFromParcel(parcel: Parcel): OfferState {
                return OfferState(parcel)
            }

            override fun newArray(size: Int): Array<OfferState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
