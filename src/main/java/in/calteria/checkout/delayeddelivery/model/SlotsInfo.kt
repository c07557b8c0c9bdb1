/*
 * Groups a title with a list of slots and parcels them as the title, then a slot count, then each
 * slot in list order.
 */
package `in`.calteria.checkout.delayeddelivery.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class SlotsInfo(
   @Json(name="title") val title: SpanText,
   @Json(name="slots") val slots: List<Slot>
) : Parcelable {
   override fun describeContents() = 0

   override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
      title.writeToParcel(this, flags)
      writeInt(slots.size)
      slots.forEach {
         it.writeToParcel(dest, flags)
      }
   }

   companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<SlotsInfo> {
         override fun createFromParcel(source: Parcel) = with(source) {
            SlotsInfo(
               title = SpanText.CREATOR.createFromParcel(source),
               slots = mutableListOf<Slot>().apply {
                  // The count written before the slots decides how many are read back. A count of
                  // 3 yields three Slot reads, and 0 gives an empty list.
                  repeat(readInt()) {
                     add(Slot.CREATOR.createFromParcel(source))
                  }
               }
            )
         }

         override fun newArray(size: Int): Array<SlotsInfo?> = arrayOfNulls(size)
      }
   }
}
