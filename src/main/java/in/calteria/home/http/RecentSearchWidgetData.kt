/*
 * Describes a recent-search bubble widget for the home screen, supplying its items, a fallback
 * styling and resource-derived colors to the bubble widget contract, and moving itself across
 * Android parcels. writeToParcel and Creator.createFromParcel share one field order (items,
 * disabled, eventMeta, viewTypeForBaseAdapter, styling), with each nullable field preceded by a
 * 0/1 presence flag, so the two must change together. Equality looks only at items.
 */
package `in`.calteria.home.http

import com.calteria.user.R
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.home.BubbleWidget
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.getColorString
import `in`.calteria.extensions.isNotNullAndNotEmpty
import java.util.ArrayList
import java.util.LinkedHashMap

data class RecentSearchWidgetData(
    val items: List<BubbleItem>?,
    @SerializedName("disable")
    @Json(name = "disable")
    override val disabled: Boolean?,
    @Json(name = "eventMeta")
    override val eventMeta: Map<String, String>? = null,
    @SerializedName("type")
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling? = null
) : Parcelable, HomeScreenWidget, BubbleWidget {

  /**
   * Substitutes an all-null CustomStyling when none was supplied, so callers always get a non-null
   * object.
   */
  override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

  /**
   * Recent searches carry no title, so the bubble contract gets an empty string.
   */
  override fun title(): String = ""
  override fun items(): List<BubbleItem>? = items
  /**
   * Colors come from app resources through the given context, not from the payload.
   */
  override fun bubbleConfigData(context: Context): BubbleConfigData {
    return getRecentSearchBubbleConfigData(context)
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      // Items are written as flag 1, the count, then each BubbleItem's own parcel data; a null
      // list writes only flag 0.
      if (items == null) writeInt(0) else {
        writeInt(1)
        writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
      }
    }
    parcel.run {
      // For example, disabled = false writes 1 then 0, while null writes a single 0.
      if (disabled == null) writeInt(0) else {
        writeInt(1)
        writeInt(if (disabled) 1 else 0)
      }
    }
    parcel.run {
      if (eventMeta == null) writeInt(0) else {
        writeInt(1)
        writeInt(eventMeta.size)
        eventMeta.entries.forEach {
          writeString(it.key)
          writeString(it.value)
        }
      }
    }
    // writeString accepts null, so the view type needs no presence flag.
    parcel.writeString(viewTypeForBaseAdapter)
    parcel.run {
      if (styling == null) writeInt(0) else {
        writeInt(1)
        styling.writeToParcel(this, flags)
      }
    }
  }

  override fun describeContents(): Int = 0

  // Equal only when both sides have non-empty items that match deeply.
  override fun equals(other: Any?): Boolean {
    return if (other is RecentSearchWidgetData) {
      other.items.isNotNullAndNotEmpty() && items.isNotNullAndNotEmpty() &&
          other.items!!.deepEqualTo(items!!)
    } else false
  }

  /**
   * Every instance gets the same hash, which stays consistent with an equals that compares only
   * items.
   */
  override fun hashCode(): Int = TYPE.hashCode()

  companion object {
    fun getRecentSearchBubbleConfigData(context: Context): BubbleConfigData {
      with(context) {
        return BubbleConfigData(
            backgroundColor = getColorString(getColor(R.color.core_neutral_95)),
            borderColor = getColorString(getColor(R.color.core_secondary_90)),
            textColor = getColorString(getColor(R.color.core_neutral_97))
        )
      }
    }

    const val TYPE = "RECENT_SEARCH_ITEMS"

    @JvmField
    val CREATOR: Parcelable.Creator<RecentSearchWidgetData> = Creator()
  }

  class Creator : Parcelable.Creator<RecentSearchWidgetData> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): RecentSearchWidgetData {
      return RecentSearchWidgetData(
          parcel.run {
            if (readInt() == 0) null
            else {
              val size = readInt()
              ArrayList<BubbleItem>(size).apply {
                for (i in 0 until size) {
                  add(BubbleItem.CREATOR.createFromParcel(parcel))
                }
              }
            }
          },
          parcel.run {
            // Reads the presence flag, then turns the stored int back into a Boolean, with any
            // nonzero value meaning true.
            if (readInt() == 0) null else readInt() != 0
          },
          parcel.run {
            if (readInt() == 0) null else {
              val size = readInt()
              // Entries are read back as key then value, in the order they were written; the map
              // is then cast unchecked to a String map.
              LinkedHashMap<String?, String?>(size).apply {
                for (i in 0 until size) {
                  put(parcel.readString(), parcel.readString())
                }
              }
            }
          } as Map<String, String>?,
          parcel.readString(),
          parcel.run {
            // Hands this parcel to CustomStyling's creator, which must read exactly what
            // styling.writeToParcel wrote.
            if (readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(this)
          }
      )
    }

    override fun newArray(size: Int): Array<RecentSearchWidgetData?> {
      return arrayOfNulls(size)
    }
  }
}
