/*
 * Home screen action that opens a web URL with a title, an optional display title and ad view id,
 * and a flag for a JavaScript interface; Gson and Moshi annotations give the same JSON keys, so
 * either library can read it.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class WebLinkAction constructor(
  @SerializedName("funnelId")
  @Json(name = "funnelId") val funnelId: String,
  val title: String,
  val url: String,
  val displayTitle: String?,
  @SerializedName("use_javascript_interface")
  @Json(name = "use_javascript_interface") val useJavaScriptInterface: Boolean = false,
  @SerializedName("ad_view_id")
  @Json(name = "ad_view_id") val adViewId: String? = null,
  val type: String
): HomeScreenAction() {

  companion object {
    const val TYPE = "WEB_LINK"

    @JvmField
    val CREATOR: Parcelable.Creator<WebLinkAction> = object : Parcelable.Creator<WebLinkAction> {
      // Reads the seven values in the order writeToParcel writes them; the Boolean comes back true
      // for any non-zero int.
      override fun createFromParcel(parcel: Parcel) = WebLinkAction(
        funnelId = parcel.readString(),
        title = parcel.readString(),
        url = parcel.readString(),
        displayTitle = parcel.readString(),
        useJavaScriptInterface =  parcel.readInt() != 0,
        adViewId = parcel.readString(),
        type = parcel.readString())

      override fun newArray(size: Int) =
        arrayOfNulls<WebLinkAction>(size)
    }
  }

  override fun type() = TYPE

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      writeString(funnelId)
      writeString(title)
      writeString(url)
      writeString(displayTitle)
      // The parcel stores the Boolean as an int: true becomes 1 and false becomes 0.
      writeInt(if (useJavaScriptInterface) { 1 } else {0})
      writeString(adViewId)
      writeString(type)
    }
  }
}
