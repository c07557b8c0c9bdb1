/*
 * Carries one snooze-consent flag, defaulting to false and mapped from the JSON key
 * is_snooze_consent_available, and parcels it as a single int.
 */
package com.calteria.payment.v2.http.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class DeliveryPreferences(@param:Json(
  name = "is_snooze_consent_available") val isSnoozeConsentAvailable: Boolean = false) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(if (isSnoozeConsentAvailable) 1 else 0)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<DeliveryPreferences> = object : Parcelable.Creator<DeliveryPreferences> {
      // Any nonzero int reads back as true, so the 1 or 0 written by writeToParcel round-trips;
      // the parcel must hold exactly this one int.
      override fun createFromParcel(source: Parcel): DeliveryPreferences {
        @Suppress("UNCHECKED_CAST")
        return DeliveryPreferences(source.readInt() != 0)
      }

      override fun newArray(size: Int): Array<DeliveryPreferences?> {
        return arrayOfNulls<DeliveryPreferences>(size)
      }
    }
  }
}
