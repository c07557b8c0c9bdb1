/*
 * Carries a list of pickup locations and an optional chat bubble between Android components by
 * flattening them into a Parcel and rebuilding them. writeToParcel writes the list count, each
 * location, then a 0/1 flag followed by the chat if present. CREATOR reads these back in exactly
 * that order, so both sides must change together.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class OrderPickupData(@Json(name = "locations") val locations: List<OrderPickupLocation>,
                             val chat: ChatBubbleData?): Parcelable
{
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest : Parcel, flags: Int)
  {
    dest.writeInt(locations.size)
    for(location: OrderPickupLocation in locations)
    {
      location.writeToParcel(dest, flags)
    }
    if (chat == null)
    {
      dest.writeInt(0)
    }
    else
    {
      dest.writeInt(1)
      chat.writeToParcel(dest, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<OrderPickupData> {
    override fun createFromParcel(parcel: Parcel): OrderPickupData
    {
      val sizeOfList: Int = parcel.readInt()
      val tempList = ArrayList<OrderPickupLocation>(sizeOfList)
      for (i in 0 until sizeOfList)
      {
        tempList.add(OrderPickupLocation.createFromParcel(parcel))
      }

      // A flag of 0 means no chat was written, so nothing further is read for it.
      val chatRead = parcel.readInt()
      val returnChat: ChatBubbleData? = if (chatRead == 0) null else ChatBubbleData.createFromParcel(parcel)

      return OrderPickupData(tempList, returnChat)
    }

    override fun newArray(size: Int): Array<OrderPickupData?>
    {
      return arrayOfNulls(size)
    }
  }
}
