/*
 * Carries an OthersAction together with optional store details, an optional item-list request and
 * an optional pickup address as a home-screen action, and parcels them by hand. writeToParcel and
 * Creator.createFromParcel must use the same field order: the action, then a presence flag and
 * body for the store details, then the same for the item list, then the address, then the type
 * string. Any change on one side must be mirrored on the other, or every later field is read from
 * the wrong position.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Addresses
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.revampedothers.StoreDetailsData
import kotlinx.parcelize.parcelableCreator

data class LocalOthersAction(
    val action: OthersAction,
    val storeDetailsData: StoreDetailsData? = null,
    val todoList: ItemListDataRequest? = null,
    val pickupAddress: Addresses? = null,
    val type: String
) : HomeScreenAction() {
    /**
     * Returns the constant TYPE, not the type property passed to the constructor.
     */
    override fun type() = TYPE

    override fun writeToParcel(dest: Parcel, flags: Int) {
        action.writeToParcel(dest, flags)
        // A 0 flag means null and a 1 flag means a body follows; the reader tests readInt() == 0
        // to decide whether to read the body.
        if (storeDetailsData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            storeDetailsData.writeToParcel(dest, flags)
        }
        if (todoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            todoList.writeToParcel(dest, flags)
        }
        // writeParcelable records its own null marker and class name, so this field is read back
        // with readParcelable instead of a manual flag.
        dest.writeParcelable(pickupAddress, flags)
        dest.writeString(type)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<LocalOthersAction> {
        override fun createFromParcel(source: Parcel): LocalOthersAction = LocalOthersAction(
            OthersAction.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) {
                null
            } else {
                // Looks up StoreDetailsData's Parcelable.Creator through kotlinx.parcelize rather
                // than naming a CREATOR field.
                parcelableCreator<StoreDetailsData>().createFromParcel(source)
            },
            if (source.readInt() == 0) {
                null
            } else {
                ItemListDataRequest.CREATOR.createFromParcel(source)
            },
            source.readParcelable<Addresses>(LocalOthersAction::class.java.classLoader),
            source.readString()!!
        )

        override fun newArray(size: Int): Array<LocalOthersAction?> = arrayOfNulls(size)
    }

    companion object {
        const val TYPE = "LOCAL_OTHERS_ACTION"
        @JvmField
        val CREATOR: Parcelable.Creator<LocalOthersAction> = Creator()
    }
}
