/*
 * Holds a title, an optional subtitle and a list of widgets, and writes them to a Parcel as the
 * title, then a 0/1 flag guarding the subtitle, then a count followed by each widget as a
 * parcelable.
 */
package `in`.calteria.profile.accountSettingsPage.model

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText

data class AccountSettingsData(
    val title: SpanText,
    val subtitle: SpanText?,
    val widgets: List<BaseAccountDeletionModel>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        // A 0 flag marks a missing subtitle so the reader skips it; the creator treats any nonzero
        // value as present and parses a SpanText.
        if (subtitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subtitle.writeToParcel(parcel, flags)
        }
        parcel.writeInt(widgets.size)
        widgets.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountSettingsData> {
        override fun createFromParcel(parcel: Parcel): AccountSettingsData {
            val accountSettingsData =  AccountSettingsData(
                SpanText.CREATOR.createFromParcel(parcel),
                when (parcel.readInt()) {
                    0 -> null
                    else -> SpanText.CREATOR.createFromParcel(parcel)
                },
                mutableListOf<BaseAccountDeletionModel>().apply {
                    // The count written before the widgets sets how many to read back, so 3 gives
                    // three readParcelable calls and 0 yields an empty list.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(parcel.readParcelable(AccountSettingsData::class.java.classLoader))
                    }
                }
            )
            return accountSettingsData
        }

        override fun newArray(size: Int): Array<AccountSettingsData?> {
            return arrayOfNulls(size)
        }
    }
}
