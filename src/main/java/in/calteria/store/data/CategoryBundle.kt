/*
 * Pairs a category screen's data with a store bundle so both travel together through one Parcel,
 * with each part written by its own writer and read back by its own creator.
 */
package `in`.calteria.store.data

import android.os.Parcel
import android.os.Parcelable

data class CategoryBundle(
    val categoryScreenData: StoreCategoryScreenData,
    val storeBundle: StoreBundle
) : Parcelable {
    /**
     * Both parts are non-null and written back to back with no flags. The first creator must
     * consume exactly what categoryScreenData wrote before StoreBundle starts reading, so this
     * order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        categoryScreenData = StoreCategoryScreenData.CREATOR.createFromParcel(parcel),
        storeBundle = StoreBundle.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            categoryScreenData.writeToParcel(this, flags)
            storeBundle.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryBundle> {
        override fun createFromParcel(parcel: Parcel): CategoryBundle {
            return CategoryBundle(parcel)
        }

        override fun newArray(size: Int): Array<CategoryBundle?> {
            return arrayOfNulls(size)
        }
    }
}
