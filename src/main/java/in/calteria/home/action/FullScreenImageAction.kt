/*
 * Holds one image URL as a home-screen action and copies it through a Parcel. It can also turn
 * itself into the multi-image slider action.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData

data class FullScreenImageAction(
    val type: String,
    @Json(name = "image_url") val imageUrl: String
) : HomeScreenAction() {
    companion object {
        const val TYPE = "FULL_SCREEN_IMAGE_ACTION"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FullScreenImageAction> {

            override fun createFromParcel(parcel: Parcel): FullScreenImageAction {
                // Strings are read in the order writeToParcel writes them: type, then imageUrl. A
                // null string here throws on the non-null assertion.
                return FullScreenImageAction(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FullScreenImageAction?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Returns the TYPE constant, not the type property, so the result never depends on the parsed
     * value.
     */
    override fun type(): String = TYPE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Wraps the single URL in a one-item list with index 0, so the slider opens on that image.
     */
    fun convertToSliderAction() = FullScreenImagesSliderAction(
        index = 0,
        bundle = null,
        imageList = arrayListOf(ConfirmItemImageData(imageUrl, arrayListOf(imageUrl), null)),
        type = FullScreenImagesSliderAction.TYPE
    )
}
