/*
 * Defines a store navigation action that kotlinx.serialization encodes under the "STORE" name and
 * that Android can pass between components as a Parcelable. writeToParcel and CREATOR must handle
 * the fields in the same order. Nullable Int and Boolean fields are written as a presence flag
 * followed by the value, while nullable Strings rely on Parcel's own null handling.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.slp.network.StoreScreenContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name matches TYPE and the actionType default, so the encoded tag, type() and the
 * field agree unless actionType is passed explicitly.
 */
@Serializable
@SerialName("STORE")
data class StoreAction(
    val tag: String,
    var subTag: String,
    val funnelId: String,
    val dzid: String,
    val name: String?,
    val address: String?,
    val displayTitle: String?,
    val offerText: String?,
    val skuMetaString: String?,
    val category: String? = null,
    val queryType: String? = null,
    val query: String? = null,
    val context: StoreScreenContext?,
    val hasListing: Boolean = true,
    val searchIndex: Int? = null,
    var filterVeg: Boolean? = null,
    val fromAddMore: Boolean? = null,
    var isCategoryPage: Boolean? = null,
    var storeName: String? = null,
    val categoryType: String? = null,
    val actionType: String = "STORE"
) : CalteriaAction() {

    companion object {
        const val TYPE = "STORE"
        @JvmField
        val CREATOR: Parcelable.Creator<StoreAction> = object : Parcelable.Creator<StoreAction> {
            // Arguments are read by position in constructor order, mirroring writeToParcel. The
            // first four readString()!! calls and the last one throw if a null was stored there. A
            // flagged Int reads 0 as null, or 1 followed by the value.
            override fun createFromParcel(parcel: Parcel) = StoreAction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                parcel.readParcelable(StoreAction::class.java.classLoader),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(), // storeName
                parcel.readString(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<StoreAction?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns the constant regardless of the actionType field's value.
     */
    override fun type(): String = StoreAction.TYPE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(subTag)
        parcel.writeString(funnelId)
        parcel.writeString(dzid)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(displayTitle)
        parcel.writeString(offerText)
        parcel.writeString(skuMetaString)
        parcel.writeString(category)
        parcel.writeString(queryType)
        parcel.writeString(query)
        // A null context is written as a null marker; the reader restores it with StoreAction's
        // class loader.
        parcel.writeParcelable(context, flags)
        parcel.writeInt(if (hasListing) 1 else 0)
        // For example, a null searchIndex writes a single 0, while 5 writes 1 then 5, so the
        // reader takes the second int only after seeing 1.
        if (searchIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(searchIndex)
        }
        // filterVeg is a var, so it is not smart-cast after the null check and needs !!. A false
        // value is written as 1 then 0.
        if (filterVeg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (filterVeg!!) 1 else 0)
        }
        if (fromAddMore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (fromAddMore!!) 1 else 0)
        }
        if (isCategoryPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCategoryPage!!) 1 else 0)
        }
        parcel.writeString(storeName)
        parcel.writeString(categoryType)
        // This is written last to match the reader's final readString()!!. It is always non-null
        // because the property type is non-nullable.
        parcel.writeString(actionType)
    }

    override fun describeContents(): Int = 0
}
