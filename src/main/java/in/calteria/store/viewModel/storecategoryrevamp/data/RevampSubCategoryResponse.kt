/*
 * Models one page of store sub-category content as deserialised by either Moshi or Gson, and moves
 * it between Android components through a hand-written Parcel format. The companion extension
 * regroups the flat widget list into display rows using itemsPerRow and returns a copy, leaving
 * every other field as it was. writeToParcel and Creator.createFromParcel share one layout: fields
 * in declaration order, a 0/1 presence int before each nullable list or Boolean, and a count
 * before list elements. Changing one side without the other misaligns every later read.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.home.http.SubCategoryGridWidget

data class RevampSubCategoryResponse(
    @Json(name = "widgets")
    @field:SerializedName("widgets")
    val widgets: List<HomeScreenWidget>?,
    @Json(name = "canLoadMore")
    @field:SerializedName("canLoadMore")
    val canLoadMore: Boolean?,
    @Json(name = "showSearchBar")
    @field:SerializedName("showSearchBar")
    val showSearchBar: Boolean?,
    @Json(name = "searchPlaceHolder")
    @field:SerializedName("searchPlaceHolder")
    val searchPlaceHolder: String?,
    @Json(name = "itemsPerRow")
    @field:SerializedName("itemsPerRow")
    val itemsPerRow: List<Int>?,
    @Json(name = "cursor")
    @field:SerializedName("cursor")
    val cursor: String?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RevampSubCategoryResponse> = Creator()

        // Splits the widgets into rows as given by itemsPerRow; rows of two, and single
        // list SKU widgets, are wrapped in a local sub-category grid widget.
        fun RevampSubCategoryResponse.toStoreSubCategoryV3DTOResponse(): RevampSubCategoryResponse {
            val mainList = mutableListOf<HomeScreenWidget>()
            // Holds the widgets not yet placed. Each row drops its count from the front, so rows
            // consume widgets in order; this stays null when widgets is null.
            var lesserListOffItem = this.widgets?.toMutableList()

            // Example: itemsPerRow [2, 1, 3] with widgets A to G gives a grid of A and B, then C
            // on its own (wrapped in a grid only if it is a ListSkuWidget), then nothing for the 3
            // while D, E and F are still dropped; G is never reached. A null itemsPerRow leaves
            // the result with an empty widget list.
            this.itemsPerRow?.forEach { row ->
                val tempList = mutableListOf<HomeScreenWidget>()
                when (row) {
                    1 -> {
                        // take(1) yields an empty list once the widgets run out, so getOrNull(0)
                        // is null and the else branch adds nothing.
                        lesserListOffItem?.take(1)?.let { itemList ->
                            when (itemList.getOrNull(0)) {
                                is ListSkuWidget -> {
                                    tempList.addAll(itemList)
                                    mainList.add(
                                        SubCategoryGridWidget(
                                            items = tempList,
                                            viewTypeForBaseAdapter = "SUB_CATEGORY_GRID_LOCAL_WIDGET",
                                            null,
                                            false,
                                            null
                                        )
                                    )
                                }
                                else -> {
                                    mainList.addAll(itemList)
                                }
                            }
                        }
                    }
                    // The grid is added even when fewer than two widgets remain or widgets is
                    // null, so it can hold zero or one item.
                    2 -> {
                        lesserListOffItem?.take(2)?.let {
                            tempList.addAll(it)
                        }
                        mainList.add(
                            SubCategoryGridWidget(
                                items = tempList,
                                viewTypeForBaseAdapter = "SUB_CATEGORY_GRID_LOCAL_WIDGET",
                                null,
                                false,
                                null
                            )
                        )
                    }
                }
                // drop throws IllegalArgumentException for a negative row value; a count past the
                // end just leaves an empty list.
                lesserListOffItem = lesserListOffItem?.drop(row)?.toMutableList()
            }
            // copy keeps cursor, canLoadMore, itemsPerRow and the other fields from the receiver
            // and replaces only widgets.
            return this.copy(
                widgets = mainList
            )
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 marks a null list. Flag 1 is followed by the size and then each widget, which is
        // the exact sequence createFromParcel reads back.
        if (widgets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val size = widgets.size
            out.writeInt(size)
            widgets.forEach {
                out.writeParcelable(it, flags)
            }
        }

        if (canLoadMore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(canLoadMore.toInt())
        }

        if (showSearchBar == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(showSearchBar.toInt())
        }
        // Parcel.writeString records null by itself, so Strings need no separate presence flag.
        out.writeString(searchPlaceHolder)

        if (itemsPerRow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val size = itemsPerRow.size
            out.writeInt(size)
            itemsPerRow.forEach {
                out.writeInt(it)
            }
        }
        out.writeString(cursor)
    }

    private fun Boolean.toInt() = if(this) 1 else 0

    class Creator : Parcelable.Creator<RevampSubCategoryResponse> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RevampSubCategoryResponse {
            val widgets = if (parcel.readInt() == 0) {
                null
            } else {
                val itemsRead = parcel.readInt()
                val widgetsList = arrayListOf<HomeScreenWidget?>()
                (1..itemsRead).forEach {
                    // The class loader of this class is used to resolve the concrete
                    // HomeScreenWidget subtypes written by writeParcelable.
                    val tempBox = parcel.readParcelable<HomeScreenWidget>(RevampSubCategoryResponse::class.java.classLoader)
                    widgetsList.add(tempBox)
                }
                widgetsList as List<HomeScreenWidget>
            }

            val canLoadMore = if (parcel.readInt() == 0) {
                null
            } else {
                // Any non-zero int reads back as true, matching the 1 that toInt writes for true.
                parcel.readInt() != 0
            }

            val showSearchBar = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val searchPlaceHolder = parcel.readString()

            val itemsPerRow = if (parcel.readInt() == 0) {
                null
            } else {
                val sizeRead = parcel.readInt()
                val itemsPerRowList = arrayListOf<Int>()
                (1..sizeRead).forEach {
                    val tempBox = parcel.readInt()
                    itemsPerRowList.add(tempBox)
                }
                itemsPerRowList
            }

            val cursor = parcel.readString()

            return RevampSubCategoryResponse(
                widgets = widgets,
                canLoadMore = canLoadMore,
                showSearchBar = showSearchBar,
                searchPlaceHolder = searchPlaceHolder,
                itemsPerRow = itemsPerRow,
                cursor = cursor
            )
        }

        override fun newArray(size: Int): Array<RevampSubCategoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
