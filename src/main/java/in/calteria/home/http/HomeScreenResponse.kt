/*
 * Models the home-screen response and lets its tooltip data travel through an Android Parcel.
 * ToolTipData writes its fields in a fixed order, and its CREATOR reads them back in exactly that
 * order, passing each button to TooltipButton's own write method and CREATOR. Each optional part
 * is preceded by an int flag, 0 for null and 1 for present, so the reader checks that flag before
 * consuming anything further.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Addresses
import `in`.calteria.home.action.HomeScreenAction

data class HomeScreenResponse(
  val ttlInMillis: Long,
  val widgets: List<HomeScreenWidget>,
  val announcement: Announcement?,
  val location: Addresses,
  val eventMeta: Map<String, String>?
) {
  data class ToolTipData(
    val ttlInMillis: Long,
    val title: String,
    val description: String,
    val button1: TooltipButton,
    val button2: TooltipButton?,
    val eventMeta: Map<String, String>?
  ) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeLong(ttlInMillis)
      parcel.writeString(title)
      parcel.writeString(description)
      // button1 is written with no presence flag, so createFromParcel reads it straight after
      // description.
      button1.writeToParcel(parcel, 0)
      when (button2) {
        null -> parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          button2.writeToParcel(parcel, 0)
        }
      }
      when (eventMeta) {
        null -> parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          // The size comes before the pairs so the reader knows how many to read; two entries
          // write 1, 2, then key, value, key, value.
          parcel.writeInt(eventMeta.size)
          eventMeta.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
          }
        }
      }
    }

    override fun describeContents(): Int = 0

    data class TooltipButton(
      val title: String,
      val action: HomeScreenAction
    ) : Parcelable {
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // writeParcelable also stores the action's class name, which lets readParcelable recreate
        // it using this class's loader.
        parcel.writeParcelable(action, flags)
      }

      override fun describeContents(): Int = 0
      companion object CREATOR : Parcelable.Creator<TooltipButton> {
        override fun createFromParcel(parcel: Parcel): TooltipButton {
          return TooltipButton(
            title = parcel.readString(),
            action = parcel.readParcelable(TooltipButton::class.java.classLoader)
          )
        }

        override fun newArray(size: Int): Array<TooltipButton?> {
          return arrayOfNulls(size)
        }

      }
    }

    companion object CREATOR : Parcelable.Creator<ToolTipData> {
      override fun createFromParcel(parcel: Parcel): ToolTipData {
        return ToolTipData(
          ttlInMillis = parcel.readLong(),
          title = parcel.readString(),
          description = parcel.readString(),
          button1 = TooltipButton.CREATOR.createFromParcel(parcel),
          button2 = if (parcel.readInt() != 0) TooltipButton.CREATOR.createFromParcel(parcel) else null,
          eventMeta = if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val hashMap = mutableMapOf<String, String>()
            repeat(size) {
              // Each pass reads the key first and then the value, matching the write order; a
              // repeated key would keep only its last value.
              hashMap[parcel.readString()] = parcel.readString()
            }
            hashMap
          } else {
            null
          }
        )
      }

      override fun newArray(size: Int): Array<ToolTipData?> {
        return arrayOfNulls(size)
      }
    }

  }
}
