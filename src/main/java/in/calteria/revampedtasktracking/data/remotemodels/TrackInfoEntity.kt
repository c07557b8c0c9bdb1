/*
 * Stores a track-info record as a Room row in the table track_info_data, keyed by taskId, with the
 * widget payload held as a single string in data. It also implements Parcelable by writing its
 * five fields in declaration order, and CREATOR reads them back in that same order.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "track_info_data",
    indices = [Index("taskId")]
)
data class TrackInfoEntity(
    @PrimaryKey
    val taskId: String,
    val id: String,
    val version: Int,
    val type: String,
    val data: String
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TrackInfoEntity?> = object : Parcelable.Creator<TrackInfoEntity?> {
            // Each string field is non-null, so every read asserts non-null, and a parcel that
            // carries a null string throws here.
            override fun createFromParcel(parcel: Parcel) = TrackInfoEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<TrackInfoEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeString(id)
        parcel.writeInt(version)
        parcel.writeString(type)
        parcel.writeString(data)
    }
}
