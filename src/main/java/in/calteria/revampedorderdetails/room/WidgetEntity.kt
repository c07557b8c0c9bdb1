/*
 * A Room entity for the WIDGETS table, keyed by widgetId, that stores a widget string with its
 * version. The same class is serialized to JSON through Kotshi and passed through Parcels.
 */
package `in`.calteria.revampedorderdetails.room

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import se.ansman.kotshi.JsonSerializable

@JsonSerializable
@Entity(tableName = "WIDGETS", primaryKeys = ["widgetId"])
data class WidgetEntity(@NonNull @ColumnInfo val widgetId: String,
                        @ColumnInfo val version:  Int,
                        @ColumnInfo val widget:   String
) : Parcelable {
    /**
     * Only the widgetId is returned, so logs and string templates show the key rather than the
     * full widget body.
     */
    override fun toString() = widgetId
    /**
     * The write order (widgetId, version, widget) must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(widgetId)
        parcel.writeInt(version)
        parcel.writeString(widget)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetEntity> {
        override fun createFromParcel(parcel: Parcel): WidgetEntity {
            return WidgetEntity(
                widgetId = parcel.readString()!!,
                version = parcel.readInt(),
                widget = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WidgetEntity?> {
            return arrayOfNulls(size)
        }
    }
}
