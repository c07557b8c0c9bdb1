/*
 * Holds a parcelable header background description and turns it into a BackgroundStruct. The
 * extension carries over only image, color, type and gradient, so lottie and aspectRatio are
 * dropped, and it checks the type string against the constants declared alongside.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcelable
import androidx.annotation.StringDef
import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.home.http.CustomGradient
import kotlinx.parcelize.Parcelize
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Parcelize
data class BackgroundSupportData(
    val image: String?,
    val lottie: String?,
    val aspectRatio: Float = 0.33f,
    val type: String?,
    val color: String?,
    val gradient: CustomGradient?
) : Parcelable {

    companion object {

        fun BackgroundSupportData.toBackGroundStruct(): BackgroundStruct {
            return BackgroundStruct(
                imageUrl = this.image,
                color = this.color,
                type = when (this.type) {
                    // Known types pass through unchanged, while LOTTIE, null or any other string
                    // (for example "HYBRID" without the "_COLOR" suffix) becomes "NONE".
                    IMAGE -> IMAGE
                    SOLID -> SOLID
                    HYBRID -> HYBRID
                    GRADIENT -> GRADIENT
                    else -> "NONE"
                },
                gradient = gradient
            )
        }

        /**
         * This annotation is kept only in source, so it guides lint checks on string arguments and
         * leaves nothing in the compiled classes.
         */
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(LOTTIE, IMAGE, SOLID, GRADIENT, HYBRID)
        annotation class HeaderBackGroundType

        const val LOTTIE = "LOTTIE"
        const val IMAGE = "IMAGE"
        const val SOLID = "SOLID"
        const val GRADIENT = "GRADIENT"
        const val HYBRID = "HYBRID_COLOR"

    }
}
