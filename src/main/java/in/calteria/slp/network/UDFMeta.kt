/*
 * Holds four optional display parts for one screen state: a notification object and three spans
 * for progress, discount and success. It can be serialized with kotlinx.serialization or passed
 * through an Android Parcel. The parcel form writes each field in a fixed order as a presence flag
 * followed by that object's own parcel data.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class UDFMeta(
    val movNotificationObj: MovNotificationObject?,
    val movProgressObj: UDFSpan?,
    val discountObj: UDFSpan?,
    val successObj: UDFSpan?
): Parcelable {
    /**
     * Reads the fields in the same order writeToParcel wrote them, and a nonzero flag means the
     * object's data follows. Reordering either side misreads every later field.
     */
    private constructor(source: Parcel) : this(
        if(source.readInt() != 0) MovNotificationObject.CREATOR.createFromParcel(source) else null,
        if(source.readInt() != 0) UDFSpan.CREATOR.createFromParcel(source) else null,
        if(source.readInt() != 0) UDFSpan.CREATOR.createFromParcel(source) else null,
        if(source.readInt() != 0) UDFSpan.CREATOR.createFromParcel(source) else null
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 0 for a null field, or 1 followed by the field's data; for example, with only
     * discountObj set the output is 0, 0, 1, discount data, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(movNotificationObj == null) dest.writeInt(0) else {
            dest.writeInt(1)
            movNotificationObj.writeToParcel(dest, flags)
        }
        if(movProgressObj == null) dest.writeInt(0) else {
            dest.writeInt(1)
            movProgressObj.writeToParcel(dest, flags)
        }
        if(discountObj == null) dest.writeInt(0) else {
            dest.writeInt(1)
            discountObj.writeToParcel(dest, flags)
        }
        if(successObj == null) dest.writeInt(0) else {
            dest.writeInt(1)
            successObj.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel machinery
         * looks up the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UDFMeta> = object : Parcelable.Creator<UDFMeta> {
            override fun createFromParcel(source: Parcel): UDFMeta = UDFMeta(source)
            override fun newArray(size: Int): Array<UDFMeta?> = arrayOfNulls(size)
        }
    }
}
