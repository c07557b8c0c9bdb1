/*
 * Parcelable data types for a server error: a code string in what and a nested UI description with
 * type, title, message, image URL and optional buttons. Parcelize lets them pass between Android
 * components.
 */
package `in`.calteria.others

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KnownServerError(val what: String, val ui: KnownServerErrorUi) : Parcelable {

    @Parcelize
    data class KnownServerErrorUi(
        val type: String,
        val title: String,
        val message: String,
        val imageUrl: String,
        val buttons: ErrorButtons?
    ) : Parcelable {
        @Parcelize
        data class ErrorButtons(
            val ctaButtonText: String?,
            val dismissButtonText: String?
        ) : Parcelable

        /**
         * A known value for the type field.
         */
        companion object {
            const val TYPE_INLINE = "INLINE"
        }
    }

    companion object {
        const val WHAT_TYPE_NO_SERVICE_AREA = "NO_SERVICE_AREA"
    }
}
