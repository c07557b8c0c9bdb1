/*
 * Describes one search call (query text, event, widget types, context, location, user and paging)
 * as a Parcelable so it can cross Android component boundaries. writeToParcel and
 * CREATOR.createFromParcel use a fixed shared field order. Nested QueryContext and Location
 * objects are written inline by their own writeToParcel and read back by their creators.
 */
package `in`.calteria.slp.network

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class GlobalSearchRequest(
   val query: String,
   val subTag: String?,
   val event: String,
   val supportedWidgetTypes: List<String>?,
   val queryContext: QueryContext,
   val location: Location,
   val userId: String,
   var page: Int,
   var size: Int
) : Parcelable {
   companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<GlobalSearchRequest> {
         override fun createFromParcel(parcel: Parcel): GlobalSearchRequest {
            // Arguments follow writeToParcel's order; the !! on query, event and userId throws if
            // those slots hold null.
            return GlobalSearchRequest(
               parcel.readString()!!,
               parcel.readString(),
               parcel.readString()!!,
               parcel.createStringArrayList(),
               parcelableCreator<QueryContext>().createFromParcel(parcel),
               Location.CREATOR.createFromParcel(parcel),
               parcel.readString()!!,
               parcel.readInt(),
               parcel.readInt()
            )
         }

         override fun newArray(size: Int): Array<GlobalSearchRequest?> = arrayOfNulls(size)
      }
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(query)
      parcel.writeString(subTag)
      parcel.writeString(event)
      parcel.writeStringList(supportedWidgetTypes)
      // No presence flag is written, because both nested objects are non-null; their bytes sit
      // between the string list and userId.
      queryContext.writeToParcel(parcel, flags)
      location.writeToParcel(parcel, flags)
      parcel.writeString(userId)
      parcel.writeInt(page)
      parcel.writeInt(size)
   }

   override fun describeContents(): Int {
      return 0
   }
}
