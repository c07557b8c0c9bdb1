/*
 * Carries a required title and a required list of category items, and can be passed through an
 * Android Parcel. writeToParcel writes the title, then the list size, then each item. The nested
 * Creator reads them back in that same order, so the two methods must change together. CREATOR
 * exposes that Creator under the static field name that Parcelable classes must provide.
 */
package `in`.calteria.homepage.fabcategory.model

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import `in`.calteria.home.uimodels.FABCategoryItem

data class FABQuickCategoryResponse(
    @Json(name = "title") val title: SpanText,
    @Json(name = "categoryList") val categoryLists: List<FABCategoryItem>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        title.writeToParcel(out, flags)
        out.writeInt(categoryLists.size)
        for (item in categoryLists) {
            item.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<FABQuickCategoryResponse> {
        override fun createFromParcel(parcel: Parcel): FABQuickCategoryResponse {
            val title = SpanText.CREATOR.createFromParcel(parcel)
            // The list is written as its size followed by each item
            val size = parcel.readInt()
            val categoryLists = ArrayList<FABCategoryItem>(size)
            for (i in 0 until size) {
                categoryLists.add(FABCategoryItem.CREATOR.createFromParcel(parcel))
            }
            return FABQuickCategoryResponse(title, categoryLists)
        }

        override fun newArray(size: Int): Array<FABQuickCategoryResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FABQuickCategoryResponse> = Creator()
    }
}
