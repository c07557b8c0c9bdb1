/*
 * Holds the data needed to create a task and exposes it as an upfront payment request whose area
 * and city come from the drop location. The class is parcelled by hand, so `writeToParcel` and
 * `Creator.createFromParcel` must handle the fields in the same order. Nullable nested objects and
 * the optional double are each preceded by a 0/1 int marker.
 */
package `in`.calteria.others.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.payment.http.UpfrontPaymentRequest
import com.calteria.payment.v2.http.request.DeliveryPreferences
import com.calteria.pojo.sku.requests.Product

data class CreateTaskRequest(
  val taskId: String,
  val userId: String,
  val tag: String,
  val funnelId: String,
  val selectedCategories: List<String>,
  val userInstructions: String?,
  val list: List<Product>,
  val pickupDetails: LocationDetailsCap?,
  val dropDetails: LocationDetailsCap,
  val subTag: String? = null,
  val metaString: String? = null,
  val userEstimatedValue: Double?,
  val parentTaskId: String? = null,
  val invoiceId: String? = null,
  val isAgeAlertShown: Boolean = false,
  val deliveryTypeRequest: String? = null,
  val deliveryPreferences:DeliveryPreferences?
): UpfrontPaymentRequest, Parcelable {

  /**
   * Area and city come only from `dropDetails`; both are null when its location is null.
   */
  override fun areaId(): Int? = dropDetails.location?.areaId

  override fun cityId(): Int? = dropDetails.location?.cityId

  /**
   * Always null.
   */
  override fun dzid(): String? = null

  /**
   * Returns a changed copy; the receiver is left unchanged.
   */
  fun updateInstructions(userInstructions: String?) = copy(userInstructions = userInstructions)

  fun updateMetaString(metaString: String?) = copy(metaString = metaString)

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      writeString(taskId)
      writeString(userId)
      writeString(tag)
      writeString(funnelId)
      writeStringList(selectedCategories)
      writeString(userInstructions)
      // The product count goes first so the reader can rebuild the list with `MutableList(count)`.
      writeInt(list.size)
      list.forEach { it.writeToParcel(this, flags) }
      // Writes 0 for an absent pickup and 1 followed by its data otherwise; the reader checks this
      // flag before parsing.
      if (pickupDetails == null) {
        writeInt(0)
      } else {
        writeInt(1)
        pickupDetails.writeToParcel(this, flags)
      }
      // `dropDetails` is non-null, so it is written without a presence flag.
      dropDetails.writeToParcel(this, flags)
      writeString(subTag)
      writeString(metaString)
      if (userEstimatedValue == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeDouble(userEstimatedValue)
      }
      writeString(parentTaskId)
      writeString(invoiceId)
      // The Boolean is stored as 1 or 0 and read back as `!= 0`.
      writeInt(if (isAgeAlertShown) 1 else 0)
      writeString(deliveryTypeRequest)
      if (deliveryPreferences == null) {
        writeInt(0)
      } else {
        writeInt(1)
        deliveryPreferences!!.writeToParcel(this,flags)
      }
    }
  }

  class Creator : Parcelable.Creator<CreateTaskRequest> {
    override fun createFromParcel(parcel: Parcel): CreateTaskRequest {
      // Arguments are positional and follow the write order, so swapping two adjacent string
      // writes would silently swap those fields. The `!!` reads throw if the parcel holds null
      // there.
      return CreateTaskRequest(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString(),
        MutableList(parcel.readInt()) { parcelableCreator<Product>().createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcelableCreator<LocationDetailsCap>().createFromParcel(parcel),
        parcelableCreator<LocationDetailsCap>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else DeliveryPreferences.CREATOR.createFromParcel(parcel)

        )
    }

    override fun newArray(size: Int): Array<CreateTaskRequest?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * Exposes `CREATOR` as a static field, where Android's Parcelable lookup expects it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<CreateTaskRequest> = Creator()
  }
}
