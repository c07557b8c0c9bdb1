/*
 * Holds one sub-category's name, disabled flag, widget list and load-more flag, parsed from JSON
 * by Moshi or Gson and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order, and each nullable field
 * is preceded by an int that is 0 for null and 1 for present.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.home.http.HomeScreenWidget

data class RevampSubCategory(
  @Json(name = "name") @SerializedName("name") val name: TextDetails?,
  @Json(name = "disable") @SerializedName("disable") val disable: Boolean?,
  @Json(name = "widgets") @SerializedName("widgets") val widgets: List<HomeScreenWidget>?,
  @Json(name = "canLoadMore") @SerializedName("canLoadMore") val canLoadMore: Boolean?
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (name == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The name uses TextDetails' own parcel layout and is read back through TextDetails.CREATOR.
      name.writeToParcel(dest, flags)
    }
    if (disable == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (disable) 1 else 0)
    }
    if (widgets == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The count comes before the items so the reader knows how many to read; two widgets are
      // written as 1, 2, widget, widget.
      dest.writeInt(widgets.size)
      widgets.forEach {
        dest.writeParcelable(it, flags)
      }
    }
    if (canLoadMore == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (canLoadMore) 1 else 0)
    }
  }

  class Creator : Parcelable.Creator<RevampSubCategory> {

    override fun createFromParcel(`in`: Parcel): RevampSubCategory {
      return RevampSubCategory(
        if (`in`.readInt() == 0) null else TextDetails.CREATOR.createFromParcel(`in`),
        if (`in`.readInt() == 0) null else {
          `in`.readInt() != 0
        },
        if (`in`.readInt() == 0) null else {
          val readSize = `in`.readInt()
          List(readSize) {
            // The !! throws if a widget reads back as null.
            `in`.readParcelable<HomeScreenWidget>(RevampSubCategory::class.java.classLoader)!!
          }
        },
        if (`in`.readInt() == 0) null else {
          `in`.readInt() != 0
        })
    }

    override fun newArray(size: Int): Array<RevampSubCategory?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RevampSubCategory> = Creator()
  }
}
