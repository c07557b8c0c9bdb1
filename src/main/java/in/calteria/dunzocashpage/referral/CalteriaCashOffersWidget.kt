/*
 * Holds an offers section of the cash page, made of a title, a subtitle and a list of banners, and
 * copies it into a Parcel and back. The two strings go first, then the list length, then each
 * banner writes itself, and the CREATOR reads in that same order.
 */
package `in`.calteria.dunzocashpage.referral

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.home.http.BannerWidgetItem

import java.util.ArrayList

data class CalteriaCashOffersWidget(
  val title: String,
  val subtitle: String,
  val items: ArrayList<BannerWidgetItem>,
) : Parcelable, CalteriaCashPageWidget {
  override fun writeToParcel(parcel: Parcel, flag: Int) {
    parcel.writeString(title)
    parcel.writeString(subtitle)
    // The count tells the reader how many banners follow. An empty list writes 0 and reads back as
    // an empty list.
    parcel.writeInt(items.size)
    items.forEach {
      it.writeToParcel(parcel, flag)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    const val TYPE = "OFFERS"

    @JvmField
    val CREATOR = object : Parcelable.Creator<CalteriaCashOffersWidget> {
      override fun createFromParcel(parcel: Parcel): CalteriaCashOffersWidget {
        val title = parcel.readString()
        val subTitle = parcel.readString()
        val size = parcel.readInt()
        val items = ArrayList<BannerWidgetItem>(size)
        repeat(size) {
          items.add(parcelableCreator<BannerWidgetItem>().createFromParcel(parcel))
        }
        return CalteriaCashOffersWidget(
          title = title!!,
          subtitle = subTitle!!,
          items = items
        )
      }

      override fun newArray(size: Int): Array<CalteriaCashOffersWidget?> {
        return arrayOfNulls(size)
      }
    }
  }
}
