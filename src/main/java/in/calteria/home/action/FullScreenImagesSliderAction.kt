/*
 * Carries a start index, an optional Bundle and an optional image list for a multi-image slider,
 * and copies them through a Parcel field by field. writeToParcel and createFromParcel must keep
 * the same order: index, bundle, a presence flag with the size and items, then type. Changing one
 * side without the other misreads every later field.
 */
package `in`.calteria.home.action

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData

data class FullScreenImagesSliderAction(
    val index: Int,
    @field:Json(name = "bundle") @Transient val bundle: Bundle? = null,
    val imageList: List<ConfirmItemImageData>?,
    val type: String = TYPE
) : HomeScreenAction() {
    companion object {
        const val TYPE = "IMAGE_CAROUSEL_MULTIPLE"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FullScreenImagesSliderAction> {

            override fun createFromParcel(parcel: Parcel): FullScreenImagesSliderAction {
                val index = parcel.readInt()
                // The bundle field is marked @Transient, so Moshi skips it in JSON, but it still
                // travels through the Parcel.
                val bundle = parcel.readBundle(FullScreenImagesSliderAction::class.java.classLoader)
                // A leading 0 marks a null image list
                val imageList: List<ConfirmItemImageData>? = if (parcel.readInt() == 0) null else {
                    // The size follows only a non-zero flag. Each slot is then rebuilt by
                    // ConfirmItemImageData's own CREATOR.
                    val imageListSize = parcel.readInt()
                    val list = mutableListOf<ConfirmItemImageData>()
                    repeat(imageListSize) {
                        list.add(ConfirmItemImageData.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                // Type is read last because it is written last. A null here throws.
                val type = parcel.readString()!!
                return FullScreenImagesSliderAction(index, bundle, imageList, type)
            }

            override fun newArray(size: Int): Array<FullScreenImagesSliderAction?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun type(): String = TYPE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeBundle(bundle)
        // Any non-null list writes 1 plus its size, even when empty. For example, an empty list
        // writes 1 then 0 and comes back empty, not null.
        if (imageList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageList.size)
            imageList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }
}
