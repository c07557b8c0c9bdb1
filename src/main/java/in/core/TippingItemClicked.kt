/*
 * Screen action wrapping an optional selected tip option. The parcel starts with a presence int: 0
 * for null, or 1 followed by the option's own parceled fields. The creator reads that int to
 * decide whether to read further.
 */
package `in`.core

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.calteria.checkout.pojo.SelectedTipOption

data class TippingItemClicked(
    val selectedTipOption: SelectedTipOption?
) : ScreenAction(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        if(selectedTipOption == null){
            out.writeInt(0)
            return
        }
        out.writeInt(1)
        selectedTipOption.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TippingItemClicked> = TippingItemClickedCreator()
    }

    class TippingItemClickedCreator : Parcelable.Creator<TippingItemClicked> {

        override fun createFromParcel(parcel: Parcel): TippingItemClicked? =
            TippingItemClicked(
                when(parcel.readInt()) {
                    0 -> null
                    else -> parcelableCreator<SelectedTipOption>().createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int): Array<TippingItemClicked?> = arrayOfNulls(size)
    }
}
