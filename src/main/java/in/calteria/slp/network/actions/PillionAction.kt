/*
 * Defines a navigation action holding a tag, sub-tag, funnel id and optional display title, tagged
 * with the PILLION type for serialization and able to cross Android Parcels. writeToParcel and
 * Creator together form the parcel format, so both must handle the fields in the same order.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(PillionAction.TYPE)
data class PillionAction(
  val tag: String,
  val subTag: String,
  val funnelId: String,
  val displayTitle: String?,
  val actionType: String = TYPE
) : CalteriaAction() {
  override fun type(): String = TYPE

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(tag)
    out.writeString(subTag)
    out.writeString(funnelId)
    out.writeString(displayTitle)
    out.writeString(actionType)
  }

  class Creator : Parcelable.Creator<PillionAction> {
    override fun createFromParcel(parcel: Parcel) =
      PillionAction(
        tag = parcel.readString()!!,
        subTag = parcel.readString()!!,
        funnelId = parcel.readString()!!,
        displayTitle = parcel.readString(),
        actionType = parcel.readString()!!
      )


    override fun newArray(size: Int): Array<PillionAction?> = arrayOfNulls(size)

  }

  companion object {

    /**
     * Serves as the serialized type discriminator, the type() result and the default actionType.
     */
    const val TYPE = "PILLION"

    @JvmField
    val CREATOR: Parcelable.Creator<PillionAction> = Creator()
  }
}
