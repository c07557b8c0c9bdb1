/*
 * Parcelable Mobius model pairing the screen data with a pending navigation target, which defaults
 * to NONE for a fresh screen. Parceling writes the screen data first and then the enum name, and
 * Creator reads them back in that same order.
 */
package `in`.calteria.dominos.dominosSummary

import android.os.Parcel
import android.os.Parcelable

data class DominosSummaryModel(
    val screenData: DominosSummaryScreenData,
    val navigateTo: NavigateTo = NavigateTo.NONE
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DominosSummaryModel> = Creator()

        fun withScreenData(screenData: DominosSummaryScreenData): DominosSummaryModel =
            DominosSummaryModel(screenData = screenData)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.run {
            screenData.writeToParcel(this, i)
            // The constant's name is written rather than its ordinal, so reading depends only on
            // names; renaming a constant makes valueOf throw on previously saved parcels.
            writeString(navigateTo.name)
        }
    }

    /**
     * Returns a copy; screenData is the same instance, not duplicated.
     */
    fun navigate(navigateTo: NavigateTo): DominosSummaryModel =
        copy(navigateTo = navigateTo)


    class Creator : Parcelable.Creator<DominosSummaryModel> {
        override fun newArray(size: Int): Array<DominosSummaryModel?> = arrayOfNulls(size)

        // Reads in writeToParcel's order; a null string for the target throws at the non-null
        // assertion.
        override fun createFromParcel(parcel: Parcel): DominosSummaryModel =
            DominosSummaryModel(
                DominosSummaryScreenData.CREATOR.createFromParcel(parcel),
                NavigateTo.valueOf(parcel.readString()!!)
            )

    }
}
