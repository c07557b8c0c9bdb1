/*
 * An event carrying a fetched model and its page type. The model is parcelled as a nested
 * Parcelable, followed by the page type's name. CREATOR rebuilds both in that order and requires
 * both to be present.
 */
package `in`.core.welvozo.logic

import android.os.Parcel
import android.os.Parcelable
import `in`.core.welvozo.base.BaseLiveDomainModel
import `in`.calteria.revampedorderdetails.room.PageType

data class FetchModelSuccessEvent(
    val model: BaseLiveDomainModel,
    val pageType: PageType
) : LiveWidgetRelatedEvent {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flags are passed on so the model's own writeToParcel sees the same context.
        out.writeParcelable(model, flags)
        out.writeString(pageType.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FetchModelSuccessEvent> {
            override fun createFromParcel(parcel: Parcel): FetchModelSuccessEvent {
                return FetchModelSuccessEvent(
                    parcel.readParcelable(FetchModelSuccessEvent::class.java.classLoader)!!,
                    PageType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<FetchModelSuccessEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
