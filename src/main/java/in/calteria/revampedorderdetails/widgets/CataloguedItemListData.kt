/*
 * Holds the item list and title of the item-list widget and parcels them as the item count, then
 * each item in list order, then the title; CREATOR reads the same sequence back.
 */
package `in`.calteria.revampedorderdetails.widgets

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText

data class CataloguedItemListData(
        val items: List<CataloguedItem>,
       val title : SpanText,
      ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CataloguedItemListData> = object : Parcelable.Creator<CataloguedItemListData> {
            override fun newArray(size: Int): Array<CataloguedItemListData?> {
                return arrayOfNulls(size)
            }

            // The count read first sizes the list and drives the loop; a count of 0 yields an
            // empty list and moves straight on to the title.
            override fun createFromParcel(source: Parcel): CataloguedItemListData = CataloguedItemListData(
                    source.readInt().let { size ->
                        (0 until size).fold(ArrayList<CataloguedItem>(size)) {
                            c, _ ->
                            c += CataloguedItem.CREATOR.createFromParcel(source)
                            c
                        }
                    },
                   SpanText.CREATOR.createFromParcel(source)

            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(items.size)
            items.forEach { _item -> _item.writeToParcel(this, flags) }

            title.writeToParcel(this, flags)
        }
    }
}
