/*
 * Stores a runner's record and flattens it to and from an Android Parcel. writeToParcel writes the
 * four strings first, then the location, then the timestamp, and Creator.createFromParcel reads
 * them back in the same order. Changing the order on only one side shifts every later read.
 */
package `in`.calteria.revampedorderlisting.data.local

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation

data class RunnerLocalEntity(
    val id: String,
    val name: String,
    val phone: String,
    val state: String,
    var lastKnownPartnerLocation: ListingLocation? = null,
    var locationLastUpdated: Long? = null
) : Parcelable {

    companion object {
        const val TABLE_NAME = "runners"
        @JvmField val CREATOR: Parcelable.Creator<RunnerLocalEntity> = Creator()
    }

    class Creator : Parcelable.Creator<RunnerLocalEntity> {
        // Nullable values are preceded by a flag: 0 means null
        override fun createFromParcel(source: Parcel): RunnerLocalEntity = RunnerLocalEntity(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() == 0) null else ListingLocation.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else source.readLong()
        )
        override fun newArray(size: Int): Array<RunnerLocalEntity?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeString(state)
        // Copied into a local because the property is a var, so a smart cast on the property
        // itself would not compile.
        val location = lastKnownPartnerLocation
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The location writes its own fields, and ListingLocation.CREATOR reads them back.
            location.writeToParcel(dest, flags)
        }
        val lastUpdated = locationLastUpdated
        if (lastUpdated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lastUpdated)
        }
    }

    override fun describeContents() = 0
}
