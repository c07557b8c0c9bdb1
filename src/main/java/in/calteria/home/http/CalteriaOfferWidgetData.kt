/*
 * Holds the offer items and the aspect ratio, and writes them to a Parcel as the item count, then
 * each item in list order, then the float. createFromParcel reads the values back in the same
 * sequence.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class CalteriaOfferWidgetData(val items: List<CalteriaOfferWidgetItem>, @Json(name = "aspect_ratio") val aspectRatio: Float) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CalteriaOfferWidgetData> = object : Parcelable.Creator<CalteriaOfferWidgetData> {
      override fun newArray(size: Int): Array<CalteriaOfferWidgetData?> = arrayOfNulls(size)

      override fun createFromParcel(source: Parcel): CalteriaOfferWidgetData = CalteriaOfferWidgetData(
          source.readInt().let { size ->
            ArrayList<CalteriaOfferWidgetItem>(size).apply {
              repeat(size) {
                // Example: for three items, the parcel holds the int 3, then three item records,
                // then the aspect ratio.
                add(parcelableCreator<CalteriaOfferWidgetItem>().createFromParcel(source))
              }
            }
          },
          source.readFloat()
      )
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeInt(items.size)
    items.forEach {
      // Items are written with no null flags, so the list and its elements must be non-null.
      it.writeToParcel(dest, flags)
    }
    writeFloat(aspectRatio)
  }
}
