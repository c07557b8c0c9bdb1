/*
 * Groups a list of subcategories with two display states, one for selected and one for deselected
 * entries. Gson or Moshi map it from JSON, and it can be passed through a Parcel. The Parcel
 * layout puts a 0/1 presence flag before each field, then the field's data, in declaration order.
 * The constructor reads back exactly what writeToParcel wrote. Each state object is written by its
 * own writeToParcel and read by calling its Parcel constructor directly, so its layout sits inline
 * within this one.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class SubcategoryInfo(
    @SerializedName("subcategories") @Json(name = "subcategories") val subCategories: List<SubCategories>?,
    @SerializedName("selectedSubCategoryInfo") @Json(name = "selectedSubCategoryInfo") val selectedSubCategoryInfo: SubCategorySelectionStateInfo?,
    @SerializedName("deselectedSubCategoryInfo") @Json(name = "deselectedSubCategoryInfo") val deselectedSubCategoryInfo: SubCategorySelectionStateInfo?
):Parcelable {
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else {
            // Size followed by the subcategories, without per-item null markers
            val size = parcel.readInt()
            val list = ArrayList<SubCategories>(size)
            for (i in 0 until size) {
                list.add(SubCategories.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if(parcel.readInt() == 0) null else SubCategorySelectionStateInfo(parcel),
        if(parcel.readInt() == 0) null else SubCategorySelectionStateInfo(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(subCategories==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // An empty list still writes flag 1 and size 0, so it reads back as an empty list
            // rather than null.
            parcel.writeInt(subCategories.size)
            for (categories in subCategories) {
                categories.writeToParcel(parcel, flags)
            }
        }
        if(selectedSubCategoryInfo==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            selectedSubCategoryInfo.writeToParcel(parcel, flags)
        }
        if(deselectedSubCategoryInfo==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            deselectedSubCategoryInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubcategoryInfo> {
        override fun createFromParcel(parcel: Parcel): SubcategoryInfo {
            return SubcategoryInfo(parcel)
        }

        override fun newArray(size: Int): Array<SubcategoryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
