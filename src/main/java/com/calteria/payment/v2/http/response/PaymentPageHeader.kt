/*
 * Holds the payment page header and carries it across Android Parcels. The optional saving detail
 * is preceded by an int marker, 0 for absent and 1 for present. The nullable amount relies on
 * writeString accepting null. createFromParcel reads the fields in the same order they are
 * written.
 */
package com.calteria.payment.v2.http.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.calteria.payment.http.TextComponent
import com.squareup.moshi.Json

@Keep
data class PaymentPageHeader(val title: String,
                             val subTitle: TextComponent,
                             @Json(name = "totalSaving") val cartSavingDetail: CartSavingDetail?,
                             @Json(name = "display_amount") val amount: String?) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The title is read back with a non-null assertion, so the format assumes it is always
    // present.
    dest.writeString(title)
    subTitle.writeToParcel(dest, flags)
    // The marker lets createFromParcel parse a CartSavingDetail only when one was written.
    if (cartSavingDetail == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      cartSavingDetail.writeToParcel(dest, flags)
    }
    dest.writeString(amount)
  }

  class Creator : Parcelable.Creator<PaymentPageHeader> {
    override fun createFromParcel(source: Parcel): PaymentPageHeader {
      // Kotlin evaluates these arguments left to right, which matches the write order: title,
      // subtitle, marker with optional detail, then amount.
      return PaymentPageHeader(source.readString()!!,
          TextComponent.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else CartSavingDetail.CREATOR.createFromParcel(source),
          source.readString())
    }

    override fun newArray(size: Int): Array<PaymentPageHeader?> {
      return arrayOfNulls(size)
    }

  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PaymentPageHeader> = Creator()
  }


}
