/*
 * Holds a paginated product-list request with store context, location, task, supported widget
 * types, page cursor, session and cart items, using Moshi and Gson names for its JSON fields. It
 * is also Parcelable through hand-written code. writeToParcel and createFromParcel must handle the
 * same fields in the same order. Each nullable nested object is preceded by an int flag of 0 or 1.
 */
package `in`.calteria.productlist.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.store.data.StoreScreenContext

data class ProductListRequest(val context: StoreScreenContext?, val currentLocation: HomeScreenRequest.CurrentLocation?, val taskId: String?,
                              val supportedWidgetTypes: List<String>?, @Json(name = "last_page_identifier") val lastPageIdentifier: String? = null,
                              @Json(name = "first_page") val firstPage  : Boolean, @Json(name = "session_id") val sessionId : String,
                              @SerializedName("items") @Json(name = "items") val cartItems : ItemListDataRequest?,
                              val taskReferenceId: String? = null) : Parcelable {

    companion object{
        /**
         * Reads fields in exactly the order writeToParcel writes them; changing the order on one
         * side misaligns every later field.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<ProductListRequest> {
            override fun createFromParcel(source:  Parcel): ProductListRequest{


                return ProductListRequest(
                    if(source.readInt()==0) null else parcelableCreator<StoreScreenContext>().createFromParcel(source),
                 if(source.readInt()==0) null else parcelableCreator<HomeScreenRequest.CurrentLocation>().createFromParcel(source),
                source.readString(),
                source.createStringArrayList(),
                source.readString(),
                source.readInt()!=0,
                source.readString()!!,
                    if(source.readInt()!=0)ItemListDataRequest.CREATOR.createFromParcel(source) else null,
                    source.readString()
                )}


            override fun newArray(size: Int): Array<ProductListRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if(context==null) writeInt(0)
        else {
            writeInt(1)
            context.writeToParcel(dest,flags)
        }
        if(currentLocation==null) writeInt(0)
        else {
            writeInt(1)

            currentLocation.writeToParcel(dest,flags)
        }
        writeString(taskId)
        // A null list can be written, and createStringArrayList then returns null.
        writeStringList(supportedWidgetTypes)
        writeString(lastPageIdentifier)
        // Stored as 1 or 0; the reader treats any nonzero value as true.
        writeInt(if(firstPage) 1 else 0)
        writeString(sessionId)
        if (cartItems==null) writeInt(0)
        else{
            writeInt(1)
            cartItems.writeToParcel(dest,flags)
        }
        // Written last because it is read last.
        writeString(taskReferenceId)

    }





}
