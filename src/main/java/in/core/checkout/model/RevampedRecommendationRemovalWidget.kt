/*
 * Passes a recommendation-removal widget through Android Parcels by hand, writing each nullable
 * field behind an int presence flag (1 present, 0 absent). writeToParcel and createFromParcel must
 * keep the same field order: view type, event map, disabled flag, then styling. A styling() call
 * with no styling set returns an all-null CustomStyling instead of null.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class RevampedRecommendationRemovalWidget(
  override val viewTypeForBaseAdapter: String = "RECOMMENDATION_WIDGET_V2_REMOVAL",
  override val eventMeta: Map<String, String>? = null,
  override val disabled: Boolean? = null,
  override val styling: CustomStyling? = null

) : Parcelable, HomeScreenWidget {
  override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(viewTypeForBaseAdapter)
    // The map is written as flag 1, its size, then alternating key and value strings, so {a=b}
    // becomes 1, 1, "a", "b".
    eventMeta?.let { map ->
      out.writeInt(1)
      out.writeInt(map.size)
      for ((key, value) in map) {
        out.writeString(key)
        out.writeString(value)
      }
    } ?: run {
      out.writeInt(0)
    }
    // When present, disabled takes two ints, so true is 1, 1 and false is 1, 0, while null is a
    // single 0.
    disabled?.let { bool ->
      out.writeInt(1)
      out.writeInt(if (bool) 1 else 0)
    } ?: run {
      out.writeInt(0)
    }
    styling?.let {
      out.writeInt(1)
      // The styling payload is written by CustomStyling's own writeToParcel and read back through
      // CustomStyling.CREATOR.
      it.writeToParcel(out, flags)
    } ?: run {
      out.writeInt(0)
    }
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<RevampedRecommendationRemovalWidget> {
    // Entries are read as written, null keys and values included
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): RevampedRecommendationRemovalWidget {
      // Constructor arguments are evaluated in order, which keeps each read lined up with its
      // matching write; readString()!! throws if the parcel holds a null view type.
      return RevampedRecommendationRemovalWidget(
        parcel.readString()!!,
        parcel.run {
          if (readInt() == 0) null
          else {
            val size = readInt()
            LinkedHashMap<String?, String?>(size).apply {
              for (i in 0 until size) {
                put(readString(), readString())
              }
            } as Map<String, String>
          }
        },
        parcel.run { if (readInt() == 0) null else readInt() != 0 },
        parcel.run { if (readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null }
      )
    }

    override fun newArray(size: Int): Array<RevampedRecommendationRemovalWidget?> =
      arrayOfNulls(size)
  }
}
