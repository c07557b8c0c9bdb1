/*
 * Holds the settings of one home-screen tab that can be shown disabled, with tooltip title,
 * subtitle and button text, and copies them into and out of an Android Parcel by hand. A Parcel
 * stores no field names, so writeToParcel and CREATOR.createFromParcel must walk all eight fields
 * in the same order with the same encoding. Adding, removing or reordering a field means changing
 * both sides together.
 */
package `in`.calteria.homepage.network.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.store.udf.UDFSpan

data class DisabledTabData(
        val type: String?,
        val action: HomeScreenAction?,
        val tabContext: TabContext?,
        val tabIndex: Int?,
        val isDisabled: Boolean?,
        val toolTipTitle: UDFSpan?,
        val toolTipSubtitle: UDFSpan?,
        val buttonText: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The strings and the action carry their own null marker through writeString and
     * writeParcelable, so only the other nullable fields get a presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(type)
            writeParcelable(action, flags)
            // Each nullable value below is preceded by a 0/1 presence flag
            if (tabContext == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tabContext.writeToParcel(this, flags)
            }
            if (tabIndex == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tabIndex)
            }
            if (isDisabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A Boolean is written as two ints: false gives 1 then 0, and null gives a single
                // 0, so the reader must check the flag before it reads a value.
                writeInt(if (isDisabled) 1 else 0)
            }
            if (toolTipTitle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                toolTipTitle.writeToParcel(this, flags)
            }
            if (toolTipSubtitle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                toolTipSubtitle.writeToParcel(this, flags)
            }
            writeString(buttonText)
        }
    }

    companion object CREATOR : Parcelable.Creator<DisabledTabData> {
        override fun createFromParcel(parcel: Parcel): DisabledTabData {
            // Each conditional reads its flag first; a 0 gives null and reads nothing more, which
            // matches the single int the writer put down.
            return DisabledTabData(
                    parcel.readString(),
                    parcel.readParcelable<HomeScreenAction>(DisabledTabData::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcelableCreator<TabContext>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcelableCreator<UDFSpan>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<UDFSpan>().createFromParcel(parcel),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DisabledTabData?> {
            return arrayOfNulls(size)
        }
    }
}
