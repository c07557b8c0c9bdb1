/*
 * Holds an optional latitude/longitude pair plus optional city and area ids, and can be serialized
 * with kotlinx.serialization or passed through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order (lat, lng, cityId, areaId)
 * with the same flag scheme; changing one without the other shifts every later read.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class UserLocation(
    val lat: Double?,
    val lng: Double?,
    val cityId: Int?,
    val areaId: Int?
) : Parcelable {
    override fun describeContents() = 0
    
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // For example, lat = 12.5, lng = null, cityId = 7, areaId = null writes 1, 12.5, 0, 1,
            // 7, 0.
            lat?.let {
                writeInt(1)
                writeDouble(lat)
            } ?: writeInt(0)
            
            lng?.let {
                writeInt(1)
                writeDouble(lng)
            } ?: writeInt(0)
            
            cityId?.let {
                writeInt(1)
                writeInt(cityId)
            } ?: writeInt(0)
            
            areaId?.let {
                writeInt(1)
                writeInt(areaId)
            } ?: writeInt(0)
        
        }
    
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserLocation> = Creator()
    }
    
    class Creator : Parcelable.Creator<UserLocation> {
        override fun createFromParcel(parcel: Parcel): UserLocation {
            parcel.run {
                val latDataPoint = readInt()
                // Any nonzero flag counts as present, and the value is read only in that case, so
                // null fields take no extra slot.
                val lat = if (latDataPoint == 0) null else readDouble()
    
                val lngDataPoint = readInt()
                val lng = if (lngDataPoint == 0) null else readDouble()
    
                val cityIdDataPoint = readInt()
                val cityId = if (cityIdDataPoint == 0) null else readInt()
    
                val areaIdDataPoint = readInt()
                val areaId = if (areaIdDataPoint == 0) null else readInt()
        
        
                // Reading 1, 12.5, 0, 1, 7, 0 gives UserLocation(12.5, null, 7, null).
                return UserLocation(lat, lng, cityId, areaId)
            }
        }
        
        override fun newArray(size: Int): Array<UserLocation?> {
            return arrayOfNulls(size)
        }
        
    }
}
