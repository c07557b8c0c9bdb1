/*
 * Bundles a tooltip, an icon and a floating action into one Parcelable, writing each nested object
 * straight into the Parcel in turn.
 */
package `in`.calteria.homepage.network.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class FabData(
    @Json(name = "tooltipConfig") val tooltipConfig: TooltipConfig,
    @Json(name = "iconConfig") val iconConfig: IconConfig,
    @Json(name = "fabAction") val fabAction: FabAction
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // All three fields are non-null, so no presence markers are written, and the Creator must
        // read them back in exactly this order.
        tooltipConfig.writeToParcel(dest, flags)
        iconConfig.writeToParcel(dest, flags)
        fabAction.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<FabData> {
        override fun createFromParcel(source: Parcel): FabData {
            // Arguments are evaluated left to right, which keeps the reads aligned with the write
            // order.
            return FabData(
                parcelableCreator<TooltipConfig>().createFromParcel(source),
                parcelableCreator<IconConfig>().createFromParcel(source),
                FabAction.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<FabData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FabData> = Creator()
    }
}
