/*
 * Bundles a decoded route path with the named stops it was built for, exposes them through
 * IPolylineData and makes them Parcelable. writeToParcel emits a null flag, then the path size and
 * its points, then the stop count and each key with its LatLng. The private constructor must read
 * back this exact sequence, and the LinkedHashMap keeps the stop order across the round trip.
 */
package `in`.calteria.polyline

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

class PolylineData(val polylinePath: List<LatLng>?,
                   val route: LinkedHashMap<String, LatLng>)
    : Parcelable, IPolylineData {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Built anew on each read, tagging every path point "google_direction". It is null when
     * polylinePath is null.
     */
    override val taggedPath: List<Point>?
        get() = polylinePath?.map { Point("google_direction", it) }

    override val taskRoute: LinkedHashMap<String, LatLng>
        get() = route

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (polylinePath == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(polylinePath.size)
            for (point in polylinePath) {
                out.writeParcelable(point, flags)
            }
        }
        out.writeInt(route.size)
        for (e in route) {
            out.writeString(e.key)
            out.writeParcelable(e.value, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PolylineData> = object : Parcelable.Creator<PolylineData> {
            override fun createFromParcel(`in`: Parcel) = PolylineData(`in`)

            override fun newArray(size: Int) = arrayOfNulls<PolylineData?>(size)
        }
    }

    // Reads the fields in the order written by writeToParcel
    @Suppress("UNCHECKED_CAST")
    private constructor(`in`: Parcel) : this(
            if (`in`.readInt() == 0) null else (0 until `in`.readInt()).map { `in`.readParcelable<LatLng>(PolylineData::class.java.classLoader) }.toList() as List<LatLng>,
            (0 until `in`.readInt()).map { `in`.readString() to `in`.readParcelable<LatLng>(PolylineData::class.java.classLoader) }.toMap(LinkedHashMap<String?, LatLng?>()) as LinkedHashMap<String, LatLng>
    )
}
