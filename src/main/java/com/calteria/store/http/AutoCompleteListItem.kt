/*
 * Holds one autocomplete entry of five nullable strings and an optional nested QueryData, and
 * flattens it into an Android Parcel and back. writeToParcel writes the strings in declaration
 * order, then a presence flag and the nested object. Creator.createFromParcel reads in exactly
 * that order, so the two methods must change together.
 */
package com.calteria.store.http

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class AutoCompleteListItem(
    val title: String?,
    val category: String?,
    val joinUsing: String?,
    val id: String?,
    val sourceString: String?,
    val queryData: QueryData?
) : Serializable, Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    out.writeString(category)
    out.writeString(joinUsing)
    out.writeString(id)
    out.writeString(sourceString)
    // A 0/1 int tells the reader whether QueryData data follows; e.g. a null queryData writes only
    // 0, and the reader returns null without reading further.
    if (queryData == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      queryData.writeToParcel(out, flags)
    }
  }

  class Creator : Parcelable.Creator<AutoCompleteListItem> {
    override fun createFromParcel(parcel: Parcel): AutoCompleteListItem {
      return AutoCompleteListItem(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt().let { present ->
            when (present) {
              // Only 0 means absent; any other flag value makes the reader parse a QueryData.
              0 -> null
              else -> QueryData.CREATOR.createFromParcel(parcel)
            }
          }
      )
    }

    override fun newArray(size: Int): Array<AutoCompleteListItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AutoCompleteListItem> = Creator()
  }
}
