/*
 * Describes a category action that registers under the polymorphic serial name "CATEGORY" and can
 * be passed through an Android Parcel. Strings are written directly and id uses a presence flag.
 * Creator reads the values back in the same order.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(CategoryAction.TYPE)
data class CategoryAction(
    val tag: String,
    val subTag: String,
    val funnelId: String,
    val id: Int?,
    val displayTitle: String?,
    val query: String?,
    val queryType: String?,
    val skuMetaString: String?,
    val actionType: String = "CATEGORY"
) : CalteriaAction() {
    
    override fun describeContents() = 0
    
    /**
     * The write order here must match the argument order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(subTag)
        parcel.writeString(funnelId)
        // Presence flag (0 = null, 1 = present) followed by the value
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(displayTitle)
        parcel.writeString(query)
        parcel.writeString(queryType)
        parcel.writeString(skuMetaString)
        // actionType defaults to "CATEGORY" but is stored as given, so it can differ from TYPE.
        parcel.writeString(actionType)
    }
    
    /**
     * Returns the constant TYPE whatever the actionType field holds.
     */
    override fun type(): String = TYPE
    
    companion object {
        const val TYPE = "CATEGORY"
        
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryAction> = Creator()
    }
    
    class Creator : Parcelable.Creator<CategoryAction> {
        override fun createFromParcel(parcel: Parcel): CategoryAction {
            // Arguments are evaluated left to right, which keeps the reads in write order. The !!
            // on tag, subTag, funnelId and actionType throws if the parcel holds null there.
            return CategoryAction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }
        
        override fun newArray(size: Int): Array<CategoryAction?> {
            return arrayOfNulls(size)
        }
    }
}
