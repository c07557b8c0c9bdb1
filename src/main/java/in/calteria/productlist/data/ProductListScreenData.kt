/*
 * Carries the product list screen's arguments across Android Parcel boundaries through a
 * hand-written Parcelable implementation. The parcel constructor must read values in exactly the
 * order writeToParcel writes them, because a Parcel holds no field names. Nullable nested objects
 * and the analytics map use an int presence flag, and the CREATOR companion rebuilds instances
 * from a parcel.
 */
package `in`.calteria.productlist.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.task.TaskSession
import util.MapDefaults

data class ProductListScreenData(
  val dzid: String,
  val subTag: String?,
  val location: HomeScreenRequest.CurrentLocation,
  val context: StoreScreenContext?,
  val taskSession: TaskSession,
  val userId: String,
  val source: String,
  val udfDiscount: UDFDiscount? = null,
  val analyticsEventMeta: Map<String, String>? = MapDefaults.defaultMap(),
  val shouldSetResult: Boolean = false
) : Parcelable {
  // Nullable values are preceded by a presence flag (0 = absent, 1 = present).
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString(),
    parcelableCreator<HomeScreenRequest.CurrentLocation>().createFromParcel(parcel),
    parcel.readInt().let { if (it != 0) parcelableCreator<StoreScreenContext>().createFromParcel(parcel) else null },
    TaskSession.CREATOR.createFromParcel(parcel),
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readInt().let { if (it != 0) UDFDiscount.CREATOR.createFromParcel(parcel) else null },
    if (parcel.readInt() != 0) parcel.readInt().let { size ->
      LinkedHashMap<String?, String?>(size).apply {
        // The map's size was written just after its flag, so each iteration reads one key and then
        // one value, in the order writeToParcel emits them.
        repeat(size) {
          put(parcel.readString(), parcel.readString())
        }
      } as Map<String, String>
    } else null,
    parcel.readInt() != 0
  )

  /**
   * Reordering any write here without reordering the matching read in the parcel constructor
   * shifts every later read.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(dzid)
    // subTag has no presence flag because writeString encodes null itself and readString returns
    // it.
    parcel.writeString(subTag)
    // location and taskSession are non-null, so they are written directly with no flag.
    location.writeToParcel(parcel, flags)
    if (context == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      context.writeToParcel(parcel, flags)
    }
    taskSession.writeToParcel(parcel, flags)
    parcel.writeString(userId)
    parcel.writeString(source)
    if (udfDiscount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      udfDiscount.writeToParcel(parcel, flags)
    }
    if (analyticsEventMeta == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The entry count comes before the pairs so the reader knows how many to read. For example,
      // the map {"a": "1"} is written as 1, 1, "a", "1".
      parcel.writeInt(analyticsEventMeta.size)
      analyticsEventMeta.forEach {
        parcel.writeString(it.key)
        parcel.writeString(it.value)
      }
    }
    // The reader treats any nonzero int as true.
    parcel.writeInt(if (shouldSetResult) 1 else 0)
  }

  override fun describeContents() = 0

  /**
   * The companion is named CREATOR so that Android's Parcelable machinery can find it.
   */
  companion object CREATOR : Parcelable.Creator<ProductListScreenData> {
    override fun createFromParcel(parcel: Parcel) = ProductListScreenData(parcel)
    override fun newArray(size: Int) = arrayOfNulls<ProductListScreenData>(size)
  }
}
