/*
 * Describes a home-screen widget with texts, an icon URL, an action, a disabled flag, event
 * metadata, a view type and optional styling, and lets it pass through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order. Each nullable flag,
 * the map and the styling is preceded by an int marker, 1 for present and 0 for absent, so the
 * reader knows whether data follows.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import `in`.calteria.home.action.HomeScreenAction

data class CustomStoreWidget(
  val title: String?,
  val subtitle: String?,
  val btnText: String?,
  val searchText: String?,
  val iconUrl: String?,
  val action: HomeScreenAction,
  @Json(name = "disable")
  override val disabled: Boolean?,
  override val eventMeta: Map<String, String>? = null,
  @Json(name = "type")
  override var viewTypeForBaseAdapter: String? = TYPE,
  override val styling: CustomStyling?
): HomeScreenWidget, Parcelable {
  /**
   * Falls back to a styling whose five parts are all null, so callers always get a non-null object
   * even when the payload had none.
   */
  override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

  companion object {
    const val TYPE  = "CUSTOM_FULLSCREEN"
    @JvmField
    val CREATOR = object : Parcelable.Creator<CustomStoreWidget> {
      override fun createFromParcel(parcel: Parcel) =
        CustomStoreWidget(
          parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString(), parcel.readParcelable<HomeScreenAction>(CustomStoreWidget::class.java.classLoader)!!,
          parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
          if (parcel.readInt() != 0) parcel.readInt().let { size ->
            mutableMapOf<String, String>().apply {
              for (index in 0 until size) {
                put(parcel.readString(), parcel.readString())
              }
            }
          } else null,
          parcel.readString(),
          if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
        )

      override fun newArray(size: Int): Array<CustomStoreWidget?> = Array(size) { null }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeString(title); writeString(subtitle); writeString(btnText); writeString(searchText); writeString(iconUrl)
      writeParcelable(action, flags)
      disabled?.let {
        writeInt(1); writeInt(if (it) 1 else 0)
      } ?: writeInt(0)
      eventMeta?.let {
        writeInt(1); writeInt(it.size)
        it.forEach {
          writeString(it.key); writeString(it.value)
        }
      } ?: writeInt(0)
      writeString(viewTypeForBaseAdapter)
      styling?.let {
        writeInt(1)
        it.writeToParcel(parcel, flags)
      } ?: writeInt(0)
    }
  }
}
