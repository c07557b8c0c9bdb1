/*
 * Widget with a title and a bullet list, which the cards adapter decodes when the card type is
 * BULLET_POINTS, with the JSON key "list" mapping to bulletItems. It parcels as the title, the
 * item count, then each BulletItem inline with no class header, and createFromParcel reads these
 * back in that order.
 */
package `in`.calteria.dunzocashpage.referral

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CalteriaCashBulletPointsWidgetV2(val title: String, @Json(name = "list") val bulletItems: List<BulletItem>) : CalteriaCashPageWidget {
    companion object {
        const val TYPE = "BULLET_POINTS"
        @JvmField
        val CREATOR: Parcelable.Creator<CalteriaCashBulletPointsWidgetV2> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeInt(bulletItems.size)
        bulletItems.forEach { it.writeToParcel(parcel, flags) }
    }

    class Creator : Parcelable.Creator<CalteriaCashBulletPointsWidgetV2> {
        override fun createFromParcel(parcel: Parcel): CalteriaCashBulletPointsWidgetV2 {
            val title = parcel.readString()!!
            // The count sizes the list and ends the loop; a count of 0 yields an empty list, and a
            // negative count makes the ArrayList constructor throw IllegalArgumentException.
            val size = parcel.readInt()
            val bulletItems = ArrayList<BulletItem>(size)
            var index = 0
            while (index != size) {
                bulletItems.add(BulletItem.CREATOR.createFromParcel(parcel))
                index++
            }
            return CalteriaCashBulletPointsWidgetV2(title, bulletItems)
        }

        override fun newArray(size: Int): Array<CalteriaCashBulletPointsWidgetV2?> {
            return arrayOfNulls(size)
        }
    }

}
