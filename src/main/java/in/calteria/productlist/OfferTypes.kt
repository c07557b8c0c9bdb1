package `in`.calteria.productlist

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Enum of offer kinds that can go into a Parcel as well as be serialized. It is parceled as its
 * name and rebuilt with valueOf.
 */
enum class OfferTypes: Parcelable, Serializable {
    STORE_CATEGORY_OFFER,
    BXGY_OFFER;

    override fun describeContents(): Int {
       return 0
    }

    /**
     * Only the name is written, so changing the order of constants is harmless, but renaming one
     * makes createFromParcel throw for parcels that carry the old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferTypes> = object: Parcelable.Creator<OfferTypes> {
            override fun createFromParcel(source: Parcel): OfferTypes {
                // A null string throws NullPointerException here, and a name with no matching
                // constant makes valueOf throw IllegalArgumentException.
                val string = source.readString()!!

                return OfferTypes.valueOf(string)
            }

            override fun newArray(size: Int): Array<out OfferTypes?> {
               return arrayOfNulls(size)
            }
        }
    }
}
