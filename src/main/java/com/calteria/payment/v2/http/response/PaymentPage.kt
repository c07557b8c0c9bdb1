/*
 * Holds the decoded payment page and carries it across Android Parcels with hand-written
 * serialization. writeToParcel writes the header, the paid flag, the section count and each
 * section, then the card and UPI status, and createFromParcel reads them back in exactly that
 * order. Any change to one side must be mirrored on the other, or later fields are read from the
 * wrong bytes.
 */
package com.calteria.payment.v2.http.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PaymentPage(@Json(name = "header") val paymentPageHeader: PaymentPageHeader,
                       @Json(name = "is_already_paid") val isAlreadyPaid: Boolean,
                       @Json(name = "body") val paymentSections: List<IPaymentSection>,
                       @Json(name = "card_status") val cardStatus: CardStatus,
                       @Json(name = "upi_status") val upiStatus: UpiStatus) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    paymentPageHeader.writeToParcel(dest, flags)
    // The boolean travels as an int, and any nonzero value reads back as true.
    dest.writeInt(if (isAlreadyPaid) 1 else 0)
    // The count comes first so the reader knows how many readParcelable calls to make.
    dest.writeInt(paymentSections.size)
    paymentSections.forEach {
      // writeParcelable also records each section's class name, so each concrete section type is
      // recreated on read.
      dest.writeParcelable(it, flags)
    }
    cardStatus.writeToParcel(dest, flags)
    upiStatus.writeToParcel(dest, flags)
  }

  class Creator : Parcelable.Creator<PaymentPage> {
    override fun createFromParcel(source: Parcel): PaymentPage {
      val paymentPageHeader = PaymentPageHeader.CREATOR.createFromParcel(source)
      val isAlreadyPaid = source.readInt() != 0
      val paymentSectionSize = source.readInt()
      val paymentSections = ArrayList<IPaymentSection?>(paymentSectionSize)
      for (i in 0 until paymentSectionSize) {
        // The class loader of PaymentPage is used to look up the stored section class names.
        paymentSections.add(source.readParcelable(PaymentPage::class.java.classLoader))
      }
      val cardStatus = CardStatus.CREATOR.createFromParcel(source)
      val upiStatus = UpiStatus.CREATOR.createFromParcel(source)
      // The list is built as nullable because readParcelable returns a nullable value, and it is
      // then cast to the non-null list type.
      @Suppress("UNCHECKED_CAST")
      return PaymentPage(paymentPageHeader, isAlreadyPaid, paymentSections as List<IPaymentSection>,
          cardStatus, upiStatus)
    }

    override fun newArray(size: Int): Array<PaymentPage?> {
      return arrayOfNulls(size)
    }

  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PaymentPage> = Creator()
  }
}
