/*
 * Represents the home-screen action for choosing a category, holding a funnel id, a nested
 * CategoriesInfo and a type string, and flattens all three into a Parcel. The funnelId annotations
 * fix its JSON key for both Gson and Moshi.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class CategorySelectAction(
    @SerializedName("funnelId")
    @Json(name = "funnelId")
    val funnelId: String,
    val categoriesInfo: CategoriesInfo,
    val type: String
) : HomeScreenAction() {

    override fun type(): String = TYPE

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            this.writeString(funnelId)
            // CategoriesInfo writes itself in the middle of the stream, so Creator must read it
            // with CategoriesInfo.CREATOR between the two readString calls.
            categoriesInfo.writeToParcel(this, flags)
            this.writeString(type)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        const val TYPE = "CHOOSE_CATEGORY"
        @JvmField
        val CREATOR: Parcelable.Creator<CategorySelectAction> = Creator()
    }

    class Creator : Parcelable.Creator<CategorySelectAction> {
        override fun createFromParcel(source: Parcel): CategorySelectAction = with(source) {
            CategorySelectAction(
                    readString(),
                    CategoriesInfo.CREATOR.createFromParcel(source),
                    readString()
            )
        }

        override fun newArray(size: Int): Array<CategorySelectAction?> = arrayOfNulls(size)
    }
}
