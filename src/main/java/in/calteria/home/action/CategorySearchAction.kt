/*
 * Describes a home-screen action that carries category search parameters and can be passed between
 * Android components as a Parcelable. writeToParcel writes its eight strings in constructor order,
 * and Creator reads them back in that same order, so the two lists must change together.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class CategorySearchAction(
        val tag: String,
        val subTag: String,
        val funnelId: String,
        val displayTitle: String?,
        val query: String?,
        val queryType: String?,
        val skuMetaString: String?,
        val type: String
) : HomeScreenAction() {

    /**
     * Returns the fixed TYPE constant, not the type property given to the constructor, so the two
     * values can differ.
     */
    override fun type(): String = TYPE

    /**
     * The order here is the parcel format: tag, subTag, funnelId, displayTitle, query, queryType,
     * skuMetaString, type. Nullable fields are written as they are.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            this.writeString(tag)
            this.writeString(subTag)
            this.writeString(funnelId)
            this.writeString(displayTitle)
            this.writeString(query)
            this.writeString(queryType)
            this.writeString(skuMetaString)
            this.writeString(type)
        }
    }

    override fun describeContents(): Int = 0
    companion object {
        const val TYPE = "CATEGORY_SEARCH"
        @JvmField
        val CREATOR: Parcelable.Creator<CategorySearchAction> = Creator()
    }

    class Creator : Parcelable.Creator<CategorySearchAction> {
        override fun createFromParcel(source: Parcel) = with(source) {
            CategorySearchAction(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
            )
        }

        override fun newArray(size: Int): Array<CategorySearchAction?> = arrayOfNulls(size)
    }
}
