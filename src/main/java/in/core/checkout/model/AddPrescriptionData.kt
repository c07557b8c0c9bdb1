/*
 * Display text plus optional terms-and-conditions info for AddPrescription, exposed through
 * DisplayableData and carried between components as a Parcelable.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import display.DisplayableData
import hd.TncSource

data class AddPrescriptionData(@Json(name = "display_text") private val displayText: String?,
                               private val tnc: Tnc?) : DisplayableData, Parcelable {

    fun getDisplayText(): String? = displayText

    fun getTnc(): Tnc? = tnc

    override fun getDisplayTextValue(): String? {
        return this.displayText
    }

    /**
     * tnc is returned here as a TncSource.
     */
    override fun getTncInfo(): TncSource? {
        return this.tnc
    }

    override fun describeContents(): Int = 0

    /**
     * Writes displayText, then a 0/1 flag, then tnc's own fields only when tnc is present. A null
     * tnc leaves just the text and a 0.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) = with(dest!!) {
        writeString(displayText)
        when (tnc) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                tnc.writeToParcel(this, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddPrescriptionData) return false

        if (displayText != other.displayText) return false
        if (tnc != other.tnc) return false

        return true
    }

    /**
     * Matches equals: a null displayText starts at 0 and a null tnc adds 0, so both null give
     * 31*0+0 = 0.
     */
    override fun hashCode(): Int {
        var result = displayText?.hashCode() ?: 0
        result = 31 * result + (tnc?.hashCode() ?: 0)
        return result
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddPrescriptionData> = object : Parcelable.Creator<AddPrescriptionData> {
            override fun createFromParcel(source: Parcel) = AddPrescriptionData(source.readString(),
                    source.readInt().let {
                        // The flag read just before decides whether Tnc's fields follow. Reading
                        // them after a 0 flag would shift every later field out of place.
                        if (it == 0) null else Tnc.CREATOR.createFromParcel(source)
                    })

            override fun newArray(size: Int): Array<AddPrescriptionData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
