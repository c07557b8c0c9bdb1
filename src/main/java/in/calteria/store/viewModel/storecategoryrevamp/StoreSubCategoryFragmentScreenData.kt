/*
 * Carries a sub-category fragment's collapsed flag, source, page id and optional store screen
 * context across an Android Parcel, with hand-written serialization. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and with the same encodings,
 * or every later field is read from the wrong bytes.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.store.data.StoreScreenContext

data class StoreSubCategoryFragmentScreenData(
    val isCollapsed: Boolean,
    val source: String,
    val pageId: String,
    val storeScreenContext: StoreScreenContext?
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        parcel.writeInt(if (isCollapsed) 1 else 0)
        parcel.writeString(source)
        parcel.writeString(pageId)
        // A 0 or 1 marker comes before the context so the reader knows whether a context body
        // follows; a null context writes only the 0.
        if (storeScreenContext == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            storeScreenContext.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreSubCategoryFragmentScreenData> =
            object : Parcelable.Creator<StoreSubCategoryFragmentScreenData> {
                override fun createFromParcel(parcel: Parcel): StoreSubCategoryFragmentScreenData {
                    val isCollapsed = parcel.readInt() != 0
                    // The !! throws if the parcel holds a null string here; the writer always
                    // sends non-null values because source and pageId have non-null types.
                    val source = parcel.readString()!!
                    val pageId = parcel.readString()!!
                    val storeScreenContext =
                        if (parcel.readInt() == 0) null else parcelableCreator<StoreScreenContext>().createFromParcel(
                            parcel
                        )
                    return StoreSubCategoryFragmentScreenData(
                        isCollapsed,
                        source,
                        pageId,
                        storeScreenContext
                    )
                }

                override fun newArray(size: Int): Array<StoreSubCategoryFragmentScreenData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
