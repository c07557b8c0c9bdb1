/*
 * Describes a background style decoded from JSON, with the image URL under the key image_url, and
 * passed between Android components as a Parcelable; the raw type string is mapped to an enum on
 * each access.
 */
package `in`.calteria.slp.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
@param gradient is the custom gradient
 */
@Parcelize
@Serializable
data class BackgroundStruct(@SerialName("image_url") val imageUrl: String? ,val color: String?,
                            val type: String,
                            val gradient: CustomGradient?): Parcelable{


    /**
     * Matching is exact and case-sensitive, so "solid" or any unknown string gives NONE; as a
     * getter with no backing field it is neither serialized nor parcelled.
     */
    val bgStylingType get() = when(type){
        "SOLID" -> BgStyleType.SOLID
        "GRADIENT" -> BgStyleType.GRADIENT
        "IMAGE" -> BgStyleType.IMAGE
        else -> BgStyleType.NONE
    }

        @Parcelize
        @Serializable
        enum class BgStyleType: Parcelable { SOLID, GRADIENT, IMAGE, NONE }
}
