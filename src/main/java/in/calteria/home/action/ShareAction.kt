/*
 * A share action carrying a type, an optional funnel id and the text to share. It is parcelled as
 * three strings in that order, and CREATOR rebuilds it in the same order. JSON reads the text from
 * the share_text key.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ShareAction(
  val type: String,
  val funnelId: String?,
  @Json(name = "share_text") val shareText: String
) : HomeScreenAction() {

  override fun type(): String = TYPE

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(type)
    dest.writeString(funnelId)
    dest.writeString(shareText)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ShareAction> {
      override fun createFromParcel(parcel: Parcel): ShareAction {
        // Only funnelId may come back null. A null type or share text fails the non-null assertion
        // and throws.
        return ShareAction(
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<ShareAction?> {
        return arrayOfNulls(size)
      }
    }

    const val TYPE = "SHARE"
  }
}
