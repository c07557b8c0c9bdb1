/*
 * Describes a bottom sheet of items with a styled title, an optional subtitle, item ids, a button
 * orientation and optional buttons, and flattens it into a Parcel. Each nullable nested value is
 * preceded by an int marker, 1 for present and 0 for absent. The button list also carries its
 * size. CREATOR must read these ints in exactly the order writeToParcel emits them, or every later
 * field is read from the wrong bytes.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import `in`.calteria.buttonStyling.ButtonOrientation
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton
import kotlinx.parcelize.parcelableCreator

data class BottomSheetAction(
    val type: String = "ITEMS_BOTTOM_SHEET",
    val title: SpanText,
    val subtitle: SpanText?,
    val item_ids: List<String>,
    val button_orientation: String?,
    val buttons: List<BottomSheetActionButton>?
) : HomeScreenAction() {
    /**
     * Returns the constant, not the type property, whatever default or value that property holds.
     */
    override fun type(): String {
        return TYPE
    }

    /**
     * Only an exact match with the vertical value gives VERTICAL; null or any other string falls
     * back to HORIZONTAL.
     */
    fun getButtonOrientation(): ButtonOrientation {
        return if (button_orientation != ButtonOrientation.VERTICAL.getOritentation()) {
            ButtonOrientation.HORIZONTAL
        } else ButtonOrientation.VERTICAL
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            // The title gets no marker because it is non-null, and the reader parses it directly.
            title.writeToParcel(this, flags)
            subtitle?.also {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeStringList(item_ids)
            writeString(button_orientation)
            // For two buttons this writes 1, then 2, then each button's own fields in turn.
            buttons?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach { button ->
                    button.writeToParcel(this, flags)
                }
            } ?: writeInt(0)
        }
    }

    companion object {
        const val TYPE = "ITEMS_BOTTOM_SHEET"

        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomSheetAction> {

            override fun createFromParcel(parcel: Parcel): BottomSheetAction {
                return with(parcel) {
                    BottomSheetAction(
                        readString()!!,
                        SpanText.CREATOR.createFromParcel(this),
                        readInt().takeIf { it != 0 }?.let { SpanText.CREATOR.createFromParcel(this) },
                        createStringArrayList()!!,
                        readString(),
                        buttons = takeIf { readInt() != 0 }?.run {
                            mutableListOf<BottomSheetActionButton>().also {
                                for (i in 0 until readInt()) {
                                    it.add(parcelableCreator<BottomSheetActionButton>().createFromParcel(this))
                                }
                            }
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<BottomSheetAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
