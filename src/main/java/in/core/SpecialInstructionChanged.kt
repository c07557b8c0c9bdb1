/*
 * Screen action holding an optional special-instruction string, parceled as just that string.
 * writeString and readString both accept null, so a missing instruction comes back as null.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class SpecialInstructionChanged(
        val specialInstruction : String?
) : ScreenAction() , Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(specialInstruction)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialInstructionChanged> = SpecialInstructionChangedCreator()
    }

    class SpecialInstructionChangedCreator : Parcelable.Creator<SpecialInstructionChanged> {

        /**
         * Reads the single string back, since nothing else is written for this type.
         */
        override fun createFromParcel(parcel: Parcel): SpecialInstructionChanged? =
                SpecialInstructionChanged(parcel.readString())

        override fun newArray(size: Int): Array<SpecialInstructionChanged?> = arrayOfNulls(size)
    }
}
