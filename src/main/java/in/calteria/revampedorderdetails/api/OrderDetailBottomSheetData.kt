/*
 * Holds bottom-sheet content mapped from the JSON keys named in @Json, and writes itself to and
 * reads itself from an Android Parcel by hand. writeToParcel and Creator.createFromParcel must
 * keep the same field order: two SpanText values, the image URL, then each nullable field as an
 * int presence flag (0 absent, 1 present) followed by its value. The list writes its size before
 * its elements. CREATOR is the static field Android reads to rebuild instances.
 */
package `in`.calteria.revampedorderdetails.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class OrderDetailBottomSheetData(
  @Json(name = "title")
  val title: SpanText,
  @Json(name = "subtitle")
  val subTitle: SpanText,
  @Json(name = "image_url")
  val imageUrl: String,
  @Json(name = "created_at")
  val createdAt: Long?,
  @Json(name = "action_buttons")
  val actionButtons: List<BottomSheetActionButton>?,
): Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      title.writeToParcel(this, flags)
      subTitle.writeToParcel(this, flags)
      writeString(imageUrl)
      // For example, a null createdAt writes only a 0, while a value of 5 writes 1 followed by the
      // long 5.
      if (createdAt == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeLong(createdAt)
      }
      if (actionButtons == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // The size is written first so the reader can pre-size its ArrayList and know how many
        // elements to read.
        writeInt(actionButtons.size)
        actionButtons.forEach {
          it.writeToParcel(this, flags)
        }
      }
    }
  }

  class Creator : Parcelable.Creator<OrderDetailBottomSheetData> {
    override fun createFromParcel(parcel: Parcel): OrderDetailBottomSheetData {
      return parcel.run {
        val title = SpanText.CREATOR.createFromParcel(this)
        val subtitle = SpanText.CREATOR.createFromParcel(this)
        // imageUrl is non-null, so a parcel from writeToParcel holds a string here, and !! asserts
        // that.
        val imageUrl = readString()!!
        val createdAt = if (readInt() == 0) null else readLong()
        var actionButtons: ArrayList<BottomSheetActionButton>? = null
        // A 0 flag leaves actionButtons null, which is distinct from a present but empty list
        // (flag 1, size 0).
        if (readInt() != 0) {
          val size = readInt()
          actionButtons = ArrayList(size)
          for (i in 0 until size) {
            // parcelableCreator from kotlinx.parcelize finds BottomSheetActionButton's creator,
            // and each element consumes exactly what its writeToParcel wrote.
            actionButtons.add(parcelableCreator<BottomSheetActionButton>().createFromParcel(this))
          }
        }
        OrderDetailBottomSheetData(title, subtitle, imageUrl, createdAt, actionButtons)
      }
    }

    override fun newArray(size: Int): Array<OrderDetailBottomSheetData?> {
     return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OrderDetailBottomSheetData> = Creator()
  }
}
