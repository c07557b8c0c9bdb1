/*
 * Describes one selectable image in an item confirmation list, holding its own URL, the full list
 * of image URLs, optional string event metadata and a mutable selection flag. It answers
 * BaseCalteriaWidget with fixed values and travels through a Parcel. writeToParcel and the Parcel
 * constructor share the order imageUrl, allImages, viewTypeForBaseAdapter, eventMeta, selected.
 * Because selected is a var, a change made after construction is carried along when the object is
 * parcelled.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import java.util.LinkedHashMap

data class ConfirmItemImageData(
    val imageUrl: String,
    val allImages: List<String>,
    override var viewTypeForBaseAdapter: String?,
    @Json(name = "eventMeta")
    override val eventMeta: Map<String, String>? = null,
    var selected: Boolean = false
) : BaseCalteriaWidget, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readInt().let {
            // A leading 0 means eventMeta was null; otherwise a count follows and then that many
            // key and value strings. For example, {a=1} is written as 1, 1, "a", "1".
            when (it) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps entries in the order they were read, which matches the
                    // order in which the writing side iterated its map.
                    LinkedHashMap<String, String>(size).apply {
                        repeat(times = size) {
                            // These !! calls rely on writeToParcel only writing non-null keys and
                            // values, which the Map<String, String> type ensures.
                            this@apply[parcel.readString()!!] = parcel.readString()!!
                        }
                    }
                }
            }
        },
        parcel.readInt() != 0
    )

    /**
     * Every image reports itself as enabled and, below, supplies a CustomStyling with all five
     * arguments null.
     */
    override fun enabled(): Boolean {
        return true
    }

    override fun styling(): CustomStyling {
        return CustomStyling(null, null, null, null, null)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeStringList(allImages)
        parcel.writeString(viewTypeForBaseAdapter)
        when (eventMeta) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(eventMeta.size)
                eventMeta.forEach {
                    parcel.writeString(it.key)
                    parcel.writeString(it.value)
                }
            }
        }
        // The Boolean is stored as 1 or 0, and the constructor treats any non-zero value as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmItemImageData> {
        override fun createFromParcel(parcel: Parcel): ConfirmItemImageData {
            return ConfirmItemImageData(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmItemImageData?> {
            return arrayOfNulls(size)
        }
    }
}
