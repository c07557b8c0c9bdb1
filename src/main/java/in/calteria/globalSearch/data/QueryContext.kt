/*
 * Holds five optional strings describing a search query context, of which dzid and category can be
 * changed after creation, and parcels them.
 */
package `in`.calteria.globalSearch.data

import android.os.Parcel
import android.os.Parcelable

data class QueryContext(val tabType: String?,
                        var dzid: String?,
                        var category: String? = null,
                        val filters: String? = null,
                        val queryMeta: String? = null) : Parcelable {
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString()) {
  }

  /**
   * Writes all five strings in the same order the Parcel constructor reads them; reordering either
   * side would load values into the wrong fields. writeString accepts null, so null fields come
   * back as null.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(tabType)
    parcel.writeString(dzid)
    parcel.writeString(category)
    parcel.writeString(filters)
    parcel.writeString(queryMeta)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<QueryContext> {
      override fun createFromParcel(parcel: Parcel): QueryContext {
        return QueryContext(parcel)
      }

      override fun newArray(size: Int): Array<QueryContext?> {
        return arrayOfNulls(size)
      }
    }
  }
}
