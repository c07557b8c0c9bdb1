/*
 * Holds up to three optional SpanText pieces of snackbar text: prefix, amount and postfix. Each
 * piece is parcelled behind an int flag. The writer emits 1 followed by the SpanText, or just 0
 * when the piece is null. CREATOR reads each flag to decide whether to decode a SpanText.
 */
package `in`.calteria.store.revampSnackbar.presentation

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText

data class PresenterSnackbarTextData(
    val prefixTextObj: SpanText?,
    val amountObj: SpanText?,
    val postfixTextObj: SpanText?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: a null prefix, a set amount and a null postfix produce 0, then 1 and the amount's
     * SpanText, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        prefixTextObj?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        amountObj?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        postfixTextObj?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<PresenterSnackbarTextData> {
        override fun createFromParcel(parcel: Parcel): PresenterSnackbarTextData {
            // Any flag other than 0 counts as present. The three reads run in argument order,
            // which matches the prefix, amount, postfix order of the writes.
            return PresenterSnackbarTextData(
                if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<PresenterSnackbarTextData?> {
            return arrayOfNulls(size)
        }
    }
}
