/*
 * Describes one store category tile, read from JSON through Gson or Moshi under the same field
 * names, and shown as a BaseCalteriaWidget. It is also written to and read from an Android Parcel
 * by hand. writeToParcel and CREATOR.createFromParcel must walk the fields in the same order:
 * title, subTitle, action, disable, imageUrl, context, viewTypeForBaseAdapter and eventMeta. Each
 * nullable object field is preceded by a 0 or 1 presence marker.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.store.data.StoreScreenContext
import java.util.LinkedHashMap

data class Category(
    @SerializedName("title")
    @Json(name = "title")
    val title: TextDetails,
    @SerializedName("subTitle")
    @Json(name = "subTitle")
    val subTitle: TextDetails?,
    @SerializedName("action")
    @Json(name = "action")
    val action: HomeScreenAction?,
    @SerializedName("disable")
    @Json(name = "disable")
    val disable: Boolean?,
    @SerializedName("imageUrl")
    @Json(name = "imageUrl")
    val imageUrl: String?,
    @SerializedName("context")
    @Json(name = "context")
    val context: StoreScreenContext?,
    override var viewTypeForBaseAdapter: String?,
    override val eventMeta: Map<String, String>?= null
) : Parcelable, BaseCalteriaWidget {
    /**
     * A missing flag counts as enabled, so null and false both return true, and only disable ==
     * true returns false.
     */
    override fun enabled(): Boolean {
        return disable == null || !disable
    }

    /**
     * Every category reports a CustomStyling whose five arguments are all null.
     */
    override fun styling(): CustomStyling = CustomStyling(null, null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The title has no presence marker because it is non-null, so the reader always parses a
        // TextDetails body first.
        title.writeToParcel(parcel, flags)
        if (subTitle != null) {
            parcel.writeInt(1)
            subTitle.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // The action has no marker of its own here, because writeParcelable records the null case
        // itself and readParcelable on the other side restores it.
        parcel.writeParcelable(action, flags)
        // A nullable Boolean takes two ints: the presence marker, then 1 or 0 for the value. For
        // example, false writes 1, 0 and null writes only 0.
        if (disable != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (disable) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(imageUrl)
        if (context != null) {
            parcel.writeInt(1)
            context.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        // The map is written as a marker, a count, then key and value strings in iteration order.
        // For example, {"a":"b"} writes 1, 1, "a", "b". An empty map writes 1, 0 and null writes
        // 0, so the reader can tell an empty map from a missing one.
        if (eventMeta != null) {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Category {
            // Constructor arguments are evaluated in order, so each read below consumes the parcel
            // in exactly the sequence writeToParcel produced.
            return Category(
                TextDetails.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { isSet ->
                    if (isSet != 0) {
                        TextDetails.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                },
                parcel.readParcelable(Category::class.java.classLoader),
                parcel.readInt().let { isSet ->
                    if (isSet != 0) {
                        parcel.readInt() != 0
                    } else {
                        null
                    }
                },
                parcel.readString(),
                parcel.readInt().let { isSet ->
                    if (isSet != 0) {
                        parcelableCreator<StoreScreenContext>().createFromParcel(parcel)
                    } else {
                        null
                    }
                },
                parcel.readString(),
                parcel.readInt().let { isSet ->
                    if (isSet != 0) {
                        parcel.readInt()
                            .let { size ->
                                LinkedHashMap<String?, String?>(size).apply {
                                    for (i in 0 until size) {
                                        // The key read comes before the value read because the
                                        // indexing target is evaluated before the assigned value,
                                        // matching the key-then-value order of the writer.
                                        this[parcel.readString()] = parcel.readString()
                                    }
                                } as Map<String, String>
                            }
                    } else {
                        null
                    }
                })
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
