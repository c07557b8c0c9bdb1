/*
 * Holds the display state of a bottom sheet header widget and parcels it by hand. writeToParcel
 * emits the fields in constructor order, and createFromParcel reads them back in that same order,
 * so any added, removed or reordered field must change both methods together. Each nested
 * parcelable is written inline through its own writeToParcel, behind a presence flag.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import json.adapters.WidgetModel

data class BottomSheetHeaderData(
    var trackingStatus: TrackingStatus?,
    var headerAlpha: Float = 1f,
    var showDragHelpText: Boolean = false,
    var showRecenterButton: Boolean = false,
    var animateToggleButton: Boolean = false,
    var sosButtonData: SosButtonData? = null,
    var trackEtaCard: TrackEtaCard? = null,
    var bottomSheetFTUEData: String? = null,

    override var viewTypeForBaseAdapter: String? = "bottomsheet_header"

) : WidgetModel, Parcelable {

    companion object CREATOR : Parcelable.Creator<BottomSheetHeaderData> {
        override fun createFromParcel(parcel: Parcel): BottomSheetHeaderData {
            // Nullable parcelables are preceded by a 0/1 presence flag
            return BottomSheetHeaderData(
                if (parcel.readInt() == 0) null else parcelableCreator<TrackingStatus>().createFromParcel(parcel),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<SosButtonData>().createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<TrackEtaCard>().createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BottomSheetHeaderData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local so the smart cast holds, since the property is a mutable var.
        val status = trackingStatus
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
        parcel.writeFloat(headerAlpha)
        parcel.writeInt(if (showDragHelpText) 1 else 0)
        parcel.writeInt(if (showRecenterButton) 1 else 0)
        parcel.writeInt(if (animateToggleButton) 1 else 0)
        val sosData = sosButtonData
        if (sosData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sosData.writeToParcel(parcel, flags)
        }
        val etaCard = trackEtaCard
        if (etaCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            etaCard.writeToParcel(parcel, flags)
        }
        parcel.writeString(bottomSheetFTUEData)
        parcel.writeString(viewTypeForBaseAdapter)
    }

    override fun describeContents(): Int {
        // Zero: no file descriptors are among the parcelled contents.
        return 0
    }
}
