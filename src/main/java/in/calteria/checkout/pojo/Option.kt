/*
 * Describes one selectable option with a value, an id, an optional icon URL and an optional info
 * label, mapped to snake_case JSON keys by both Gson and Moshi. It serves as a WidgetModel and as
 * a Parcelable. writeToParcel and CREATOR must stay in step field by field. The nullable infoLabel
 * and isSelected are each preceded by a 0/1 presence flag.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.core.checkout.model.TextComponent
import json.adapters.WidgetModel

data class Option(
  val value: Int,
  val id: Int,
  @SerializedName("icon_url")
  @Json(name = "icon_url")
  val iconUrl: String?,
  @SerializedName("info_label")
  @Json(name = "info_label")
  var infoLabel: TextComponent?,
  var isSelected: Boolean? = null,
  override var viewTypeForBaseAdapter: String? = null
) : WidgetModel, Parcelable {

  // viewTypeForBaseAdapter is left out of equality and hashing
  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (other !is Option) return false
    // The same five fields feed hashCode, so options that are equal always hash alike.
    if (value != other.value) return false
    if (id != other.id) return false
    if (isSelected != other.isSelected) return false
    if (iconUrl != other.iconUrl) return false
    if (infoLabel != other.infoLabel) return false
    return true
  }

  override fun hashCode(): Int {
    var result = value
    result = 31 * result + id
    result = 31 * result + (iconUrl?.hashCode() ?: 0)
    result = 31 * result + (infoLabel?.hashCode() ?: 0)
    // A null isSelected hashes to 0 through Kotlin's nullable hashCode extension, matching the
    // other nullable fields.
    result = 31 * result + (isSelected.hashCode())
    return result
  }

  companion object {
    const val TYPE = "TIPPING_DATA_ITEM"

    @JvmField
    val CREATOR: Parcelable.Creator<Option> = object : Parcelable.Creator<Option> {
      override fun createFromParcel(source: Parcel): Option {
        // Reads in exactly writeToParcel's order, so moving a field in either method shifts every
        // later read.
        return Option(
          source.readInt(),
          source.readInt(),
          source.readString(),
          if (source.readInt() == 0) null else TextComponent.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else source.readInt() != 0,
          source.readString()
        )
      }

      override fun newArray(size: Int): Array<Option?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(value)
    dest.writeInt(id)
    dest.writeString(iconUrl)
    // The flag tells the reader whether to call TextComponent.CREATOR or return null without
    // reading more.
    if (infoLabel == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      infoLabel!!.writeToParcel(dest, flags)
    }
    // Written as a flag and then a value: true gives 1,1, false gives 1,0, and null gives just 0.
    if (isSelected == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (isSelected!!) 1 else 0)
    }
    // Still parceled, so it survives a parcel round trip.
    dest.writeString(viewTypeForBaseAdapter)
  }
}
