/*
 * Converts a home-screen category widget response into a UI model and moves that model through an
 * Android Parcel. The converter works out four things: how many items share each item's row, one
 * margin taken from the first headlight offer label, whether a call-to-action follows a given row,
 * and how many items show before it. Creator.createFromParcel reads fields in exactly the order
 * writeToParcel writes them, so the two must change together. The CTA state declared in the class
 * body is neither parceled nor part of data-class equality, so a recreated model starts with its
 * defaults.
 */
package `in`.calteria.home.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.calteria.utils.AppHelpers
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.HpCategoryWidgetItemResponse
import `in`.calteria.home.http.HpCategoryWidgetResponse
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.home.uimodels.CategoryWidgetItemUiModel.Companion.toCategoryWidgetItemUiModel
import `in`.calteria.offerlabels.model.OfferLabelPosition
import `in`.calteria.offerlabels.model.OfferLabelType
import `in`.calteria.store.data.ActionButton
import kotlinx.parcelize.parcelableCreator

data class CategoryWidgetUiModel(
    val title: String?,
    override val eventMeta: Map<String, String>? = null,
    val items: List<CategoryWidgetItemUiModel>,
    override val viewTypeForBaseAdapter: String? = TYPE,
    val bgColor: String?,
    override val styling: CustomStyling?,
    override val disabled: Boolean?,
    val itemsPerRow: List<Int> = emptyList(),
    val actionButton: ActionButton = ActionButton(null, null, null),
) : HomeScreenWidget {
    companion object {
        const val TYPE = "CATEGORY_WIDGET"

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryWidgetUiModel> = Creator()

        fun HpCategoryWidgetResponse.toCategoryWidgetUiModel(): CategoryWidgetUiModel {
            // A missing rowsOffset becomes -1, which turns the CTA off.
            val actionButtonRowsOffset = widgetData?.actionButton?.rowsOffset ?: -1
            // The CTA shows only when there are at least rowsOffset rows; for example, an offset
            // of 3 with itemsPerRow [4,4,4] gives size 3 > 2, so it shows.
            val showCta = actionButtonRowsOffset != -1 && (widgetData?.itemsPerRow?.size
                ?: 0) > actionButtonRowsOffset - 1

            val itemsPerRow = widgetData?.itemsPerRow.orEmpty()
            val spanIndexMap = getSpanCountHashMap(itemsPerRow)
            val marginStruct = getMarginStruct(items.orEmpty())
            return CategoryWidgetUiModel(
                title = title,
                eventMeta = eventMeta,
                items = items?.mapIndexed { index, item ->
                    item.toCategoryWidgetItemUiModel(
                        spanIndexMap[index] ?: 15,
                        marginStruct
                    )
                } ?: emptyList(),
                viewTypeForBaseAdapter = TYPE,
                bgColor = bgColor,
                styling = styling,
                disabled = disabled,
                itemsPerRow = itemsPerRow,
                actionButton = widgetData?.actionButton ?: ActionButton(null, null, null)
            ).apply {
                // Inside apply, items and actionButton resolve to the new model's mapped items and
                // its resolved button, not the response's.
                ctaVisible = showCta
                itemsToShow = setItemsToShow(showCta, actionButtonRowsOffset, itemsPerRow, items)
                if (showCta) {
                    // The collapse button reuses the original button but gets new text; the copied
                    // span covers characters 0 to 21, all 21 characters of the text. Only the
                    // first span of the original name is kept, and the span list is null when the
                    // original name has no span.
                    expandedActionButton = actionButton.copy(
                        name = SpanText(
                            "View fewer categories",
                            actionButton.name?.span?.firstOrNull()?.copy(endSpan = 21, startSpan = 0)
                                ?.let { listOf(it) }
                        )
                    )
                }
            }
        }

        // Number of items covered by the rows shown before the CTA, capped at the item count.
        private fun setItemsToShow(
            showCta: Boolean,
            actionButtonRowsOffset: Int,
            itemsPerRow: List<Int>?,
            items: List<CategoryWidgetItemUiModel>
        ): Int {
            return when {
                showCta -> {
                    var rowsToShow = 0
                    // Sums the rows before the CTA row; offset 3 with [4,4,4] adds rows 0 and 1,
                    // giving 8.
                    for (i in 0 until actionButtonRowsOffset - 1) {
                        rowsToShow += itemsPerRow?.getOrNull(i) ?: 0
                    }
                    // Caps the count so fewer items than the rows promise never yield an index
                    // past the list.
                    if (rowsToShow > items.size) {
                        items.size
                    } else {
                        rowsToShow
                    }
                }
                else -> items.size
            }
        }

        // Maps each item index to the number of items in its row.
        private fun getSpanCountHashMap(itemsPerRow: List<Int>): Map<Int, Int> {
            var index = 0
            var itemsInCurrentRow = 0
            val linkedHashMapOf = LinkedHashMap<Int, Int>()
            // Each row's count is written for every index that row covers; [3,2] maps indices 0 to
            // 2 to 3 and indices 3 and 4 to 2. A zero entry adds no indices.
            for (item in itemsPerRow) {
                index += item
                while (itemsInCurrentRow < index) {
                    linkedHashMapOf[itemsInCurrentRow] = item
                    itemsInCurrentRow++
                }
            }
            return linkedHashMapOf
        }

        private fun getMarginStruct(itemResponse: List<HpCategoryWidgetItemResponse>): SpacingStruct? {
            // Only the first item with a HEADLIGHT label decides the margin. Any other position,
            // or no such item, gives null, and the same struct is passed to every item.
            return itemResponse.firstOrNull { it.offerLabel?.type == OfferLabelType.HEADLIGHT }
                ?.offerLabel
                ?.position
                ?.let {
                    when (it) {
                        OfferLabelPosition.TOP -> SpacingStruct(0, 0, 4, 0)
                        OfferLabelPosition.BOTTOM -> SpacingStruct(0, 0, 0, 4)
                        else -> null
                    }
                }
        }
    }

    class Creator : Parcelable.Creator<CategoryWidgetUiModel> {
        override fun createFromParcel(parcel: Parcel): CategoryWidgetUiModel {
            val title = parcel.readString()
            // A flag of 0 means eventMeta was written as null, and no size or entries follow.
            val hasEventMetaNull = parcel.readInt()
            var eventMeta: Map<String, String>? = null
            if (hasEventMetaNull != 0) {
                val eventMetaSize = parcel.readInt()
                val eventMetaBuilder = LinkedHashMap<String?, String?>(eventMetaSize)
                for (i: Int in 0 until eventMetaSize) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    eventMetaBuilder[key] = value
                }
                // Keys and values are read as nullable strings, so the map is cast to the declared
                // non-null type.
                @Suppress("UNCHECKED_CAST")
                eventMeta = eventMetaBuilder as Map<String, String>
            }

            val itemsSize = parcel.readInt()
            val itemsBuilder = ArrayList<CategoryWidgetItemUiModel>(itemsSize)
            for (i: Int in 0 until itemsSize) {
                // Each item is read with the parcelize creator in the same order that each item's
                // own writeToParcel wrote it.
                val item = parcelableCreator<CategoryWidgetItemUiModel>().createFromParcel(parcel)
                itemsBuilder.add(item)
            }

            val viewTypeForBaseAdapter = parcel.readString()
            val bgColor = parcel.readString()
            val styling = when (parcel.readInt() == 0) {
                true -> null
                else -> CustomStyling.CREATOR.createFromParcel(parcel)
            }
            // Disabled takes two ints, a presence flag and then the value, mirroring the two
            // writes in writeToParcel.
            val disabled = when (parcel.readInt() != 0) {
                true -> (parcel.readInt() != 0)
                else -> null
            }
            val itemsPerRowSize = parcel.readInt()
            val itemsPerRow = ArrayList<Int>(itemsPerRowSize).also {
                for (i: Int in 0 until itemsPerRowSize) {
                    it.add(parcel.readInt())
                }
            }
            // The action button is read without a flag because writeToParcel always writes it.
            val actionButton = ActionButton.CREATOR.createFromParcel(parcel)
            return CategoryWidgetUiModel(
                title,
                eventMeta,
                itemsBuilder,
                viewTypeForBaseAdapter,
                bgColor,
                styling,
                disabled,
                itemsPerRow,
                actionButton
            )
        }

        override fun newArray(size: Int): Array<CategoryWidgetUiModel?> =
            arrayOfNulls(size)
    }

    /**
     * These are set by the converter after construction and are lost on parceling, since neither
     * Creator nor writeToParcel handles them.
     */
    var ctaVisible = false
    var ctaExpanded = false
    var itemsToShow = 0
    var expandedActionButton: ActionButton = ActionButton(null, null, null)

    override fun enabled() = true

    override fun styling(): CustomStyling {
        // A non-empty title selects SpacingStruct(0, 0, 24, 16), otherwise SpacingStruct(0, 0, 0,
        // 16); the chosen margin goes to AppHelpers.withDefaultPadding with the widget's own
        // styling.
        val margin = if (title.isNotNullAndNotEmpty()) {
            SpacingStruct(0, 0, 24, 16)
        } else {
            SpacingStruct(0, 0, 0, 16)
        }
        return AppHelpers.withDefaultPadding(styling, CustomStyling(margin, null, null, null, null))
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        // Writes a null flag, then the size and each key and value pair, matching the read loop in
        // Creator.
        if (eventMeta == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(eventMeta.size)
            for (entry in eventMeta.entries) {
                writeString(entry.key)
                writeString(entry.value)
            }
        }
        // The item count is written first so Creator knows how many item records to read.
        writeInt(items.size)
        items.forEach {
            it.writeToParcel(out, flags)
        }
        writeString(viewTypeForBaseAdapter)
        writeString(bgColor)
        if (styling == null) {
            writeInt(0)
        } else {
            writeInt(1)
            styling.writeToParcel(out, flags)
        }
        if (disabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (disabled) 1 else 0)
        }
        // The row counts are written as a size followed by one int per row, which Creator reads
        // back into itemsPerRow.
        writeInt(itemsPerRow.size)
        itemsPerRow.forEach { writeInt(it) }
        actionButton.writeToParcel(out, flags)
    }
}
