/*
 * Parcelable holder for the three UDFSpan parts of a notification line: prefix, amount and
 * postfix. writeToParcel writes them back to back with no null markers, since none of them can be
 * null. createFromParcel must read them in the same order so that each part lands in its own
 * field.
 */
package `in`.calteria.store.udf

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class MovNotificationObject(
  val prefixTextObj: UDFSpan,
  val amountObj: UDFSpan,
  val postfixTextObj: UDFSpan
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    prefixTextObj.writeToParcel(dest, flags)
    amountObj.writeToParcel(dest, flags)
    postfixTextObj.writeToParcel(dest, flags)
  }

  companion object CREATOR : Parcelable.Creator<MovNotificationObject> {
    override fun createFromParcel(parcel: Parcel): MovNotificationObject {
      return MovNotificationObject(
          parcelableCreator<UDFSpan>().createFromParcel(parcel),
          parcelableCreator<UDFSpan>().createFromParcel(parcel),
          parcelableCreator<UDFSpan>().createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<MovNotificationObject?> {
      return arrayOfNulls(size)
    }
  }
}
