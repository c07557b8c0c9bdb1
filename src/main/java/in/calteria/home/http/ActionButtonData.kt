/*
 * Holds an optional title and a list of action buttons, mapped from JSON by Moshi, and copies them
 * through an Android Parcel. writeToParcel emits the title and then the buttons in order, and
 * Creator reads the same fields in the same order, so the two must change together.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class ActionButtonData(
        @Json(name = "title") val title: SpanText?,
        @Json(name = "action_buttons") val actionButtons: List<ActionButtonUI>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // A 1 is written before the title and a lone 0 marks it absent; the reader checks this
            // int before calling SpanText's creator.
            title?.run {
                    writeInt(1)
                    writeToParcel(out, flags)
            } ?: writeInt(0)
            writeInt(actionButtons.size)
            actionButtons.forEach { actionButtonUI ->
                actionButtonUI.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionButtonData> = Creator()
    }


    class Creator : Parcelable.Creator<ActionButtonData> {
        override fun createFromParcel(parcel: Parcel): ActionButtonData {
            return parcel.run {
                val title = if (readInt() == 0) {
                    null
                }else {
                    SpanText.CREATOR.createFromParcel(this)
                }
                // Reads exactly the written count of buttons, e.g. 2 followed by two button
                // records, and returns a read-only copy of the list.
                val actionButtons = readInt().let { size ->
                    var n = size
                    val list = mutableListOf<ActionButtonUI>()
                    while (n != 0) {
                        list.add(ActionButtonUI.CREATOR.createFromParcel(this))
                        n -= 1
                    }
                    list.toList()
                }
                ActionButtonData(title, actionButtons)
            }
        }

        override fun newArray(size: Int): Array<ActionButtonData?> {
            return arrayOfNulls(size)
        }

    }
}
