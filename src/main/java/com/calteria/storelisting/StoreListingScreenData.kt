/*
 * Carries the store listing page parameters as a Parcelable. writeToParcel writes them field by
 * field, and ScreenDataCreator reads them back in the same order.
 */
package com.calteria.storelisting

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.task.TaskSession

data class StoreListingScreenData(
  val query: String,
  val displayTitle: String? = null,
  val taskSession: TaskSession,
  val source: String,
  val landingPage: String,
  val skuMetaString: String? = null,
  val showToolbar: Boolean = true,
  val loadingFromSearch: Boolean = false,
  val event: String? = "",
  val supportedWidgetTypes: List<String>? = null,
  val subtag: String? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The order must match createFromParcel exactly. Booleans are written as 1 or 0, and taskSession
   * is written inline through its own writeToParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(query)
    dest.writeString(displayTitle)
    taskSession.writeToParcel(dest, flags)
    dest.writeString(source)
    dest.writeString(landingPage)
    dest.writeString(skuMetaString)
    dest.writeInt(if (showToolbar) 1 else 0)
    dest.writeInt(if (loadingFromSearch) 1 else 0)
    dest.writeString(event)
    dest.writeStringList(supportedWidgetTypes)
    dest.writeString(subtag)
  }

  class ScreenDataCreator : Parcelable.Creator<StoreListingScreenData> {
    override fun createFromParcel(source: Parcel): StoreListingScreenData {
      // Reads fields in write order. Query, source and landingPage are asserted non-null, so a
      // null there throws. An event written as null comes back as null, not as the "" default.
      return StoreListingScreenData(
        source.readString()!!,
        source.readString(),
        TaskSession.CREATOR.createFromParcel(source),
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readInt() != 0,
        source.readInt() != 0,
        source.readString(),
        source.createStringArrayList(),
        source.readString()
      )
    }

    override fun newArray(size: Int): Array<StoreListingScreenData?> {
      return arrayOfNulls(size)
    }

  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StoreListingScreenData> = ScreenDataCreator()
  }
}
