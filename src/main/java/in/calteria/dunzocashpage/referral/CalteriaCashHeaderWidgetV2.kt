/*
 * Holds the content of a cash balance header and copies it into an Android Parcel and back by
 * hand. writeToParcel writes each field in declaration order, and the CREATOR reads them back in
 * that same order. Any field that is added, removed or moved must change both sides together, or
 * later reads pick up the wrong bytes. The nullable expiry time travels as an int flag, followed
 * by the long only when it is present.
 */
package `in`.calteria.dunzocashpage.referral

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class CalteriaCashHeaderWidgetV2(
  val balanceHint: String,
  val amount: String,
  val offerText: String,
  val imageUrl: String,
  val expiresInPrefix: String,
  val expiryTime: Long?,
  val expiryDays: String,
  val expiryRides: String,
  val expireButtonBgColor: String,
  val tncText: String,
  val tncPage: TnCPage,
) : Parcelable, CalteriaCashBalanceWidget {
  override fun writeToParcel(parcel: Parcel, flag: Int) {
    parcel.writeString(balanceHint)
    parcel.writeString(amount)
    parcel.writeString(offerText)
    parcel.writeString(imageUrl)
    parcel.writeString(expiresInPrefix)
    // A set time writes flag 1 and then the long, while null writes flag 0 alone. The reader
    // checks the flag first, so null round-trips as null without reading a long.
    expiryTime?.let {
      parcel.writeInt(1)
      parcel.writeLong(it)
    } ?: run {
      parcel.writeInt(0)
    }
    parcel.writeString(expiryDays)
    parcel.writeString(expiryRides)
    parcel.writeString(expireButtonBgColor)
    parcel.writeString(tncText)
    // The terms page goes last and writes its own fields, so the reader passes the rest of the
    // parcel to its creator.
    tncPage.writeToParcel(parcel, flag)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    const val TYPE = "CALTERIA_CASH_V2"

    @JvmField
    val CREATOR = object : Parcelable.Creator<CalteriaCashHeaderWidgetV2> {
      override fun createFromParcel(parcel: Parcel): CalteriaCashHeaderWidgetV2 {
        return CalteriaCashHeaderWidgetV2(
          balanceHint = parcel.readString()!!,
          amount = parcel.readString()!!,
          offerText = parcel.readString()!!,
          imageUrl = parcel.readString()!!,
          expiresInPrefix = parcel.readString()!!,
          expiryTime = if (parcel.readInt() == 0) null else parcel.readLong(),
          expiryDays = parcel.readString()!!,
          expiryRides = parcel.readString()!!,
          expireButtonBgColor = parcel.readString()!!,
          tncText = parcel.readString()!!,
          tncPage = parcelableCreator<TnCPage>().createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<CalteriaCashHeaderWidgetV2?> {
        return arrayOfNulls(size)
      }
    }
  }
}
