/*
 * Holds a home-screen category selector widget and carries it across a Parcel, with annotations
 * mapping the JSON keys "disable" and "type" onto disabled and viewTypeForBaseAdapter.
 * writeToParcel and CREATOR must visit the fields in one fixed order, from title through styling,
 * or every later read shifts. The nullable booleans, the map and the styling each get a leading
 * presence int.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction

data class CategorySelectorWidget(
    val title: String?,
    val action: HomeScreenAction,
    val mandatory: Boolean? = true,
    @Json(name = "disable") override val disabled: Boolean?,
    override val eventMeta: Map<String, String>? = null,
    val prefilledCategories: List<String>?,
    val editable: Boolean? = true,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling? = null,
) : HomeScreenWidget {
    companion object {
        const val TYPE = "CATEGORY_SELECTOR"
        @JvmField
        val CREATOR: Parcelable.Creator<CategorySelectorWidget> = object : Parcelable.Creator<CategorySelectorWidget> {
            override fun createFromParcel(parcel: Parcel) = CategorySelectorWidget(
                title = parcel.readString(),
                action = parcel.readParcelable(CategorySelectorWidget::class.java.classLoader),
                mandatory = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                eventMeta = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    LinkedHashMap<String, String>(count).apply {
                        // Arguments are evaluated left to right, so each pair reads key then value
                        // as written; for a count of 2 this reads four strings.
                        repeat(count) { put(parcel.readString(), parcel.readString()) }
                    }
                },
                prefilledCategories = parcel.createStringArrayList(),
                editable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                viewTypeForBaseAdapter = parcel.readString(),
                styling = if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
            )
            override fun newArray(size: Int): Array<CategorySelectorWidget?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeParcelable(action, flags)
        // Writes 0 for null and 1 otherwise, then writes the value itself only when present.
        out.writeInt(mandatory.let { if (it == null) 0 else 1 })
        mandatory?.let { out.writeInt(if (it) 1 else 0) }
        out.writeInt(disabled.let { if (it == null) 0 else 1 })
        disabled?.let { out.writeInt(if (it) 1 else 0) }
        out.writeInt(eventMeta.let { if (it == null) 0 else 1 })
        eventMeta?.let { it ->
            out.writeInt(it.size)
            it.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
        // No presence int is written here, because writeStringList and createStringArrayList
        // encode null themselves.
        out.writeStringList(prefilledCategories)
        out.writeInt(editable.let { if (it == null) 0 else 1 })
        editable?.let { out.writeInt(if (it) 1 else 0) }
        out.writeString(viewTypeForBaseAdapter)
        out.writeInt(styling.let { if (it == null) 0 else 1 })
        // CustomStyling's writer must mirror CustomStyling.CREATOR for the read in
        // createFromParcel to stay aligned.
        styling?.writeToParcel(out, flags)
    }

    // Falls back to an empty styling when none was provided
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }
}
