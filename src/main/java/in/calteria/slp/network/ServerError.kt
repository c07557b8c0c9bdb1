/*
 * Represents a failed server request as a value that kotlinx.serialization can read and that
 * Android can pass in a Parcel. The companion provides default markers and two builders for
 * connection and parsing failures, and failedUrl, httpCode and httpErrorMessage stay mutable so
 * they can be filled in after construction.
 */
package `in`.calteria.slp.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * subtitle and imageUrl have no defaults, so decoding fails unless both keys are present, even
 * when their values are null.
 */
@Serializable
@Parcelize
data class ServerError(
    val type: String? = INVALID_SERVER_RESPONSE_TYPE,
    val title: String = INVALID_SERVER_ERROR_RESPONSE,
    val subtitle: String?,
    val imageUrl: String?,
    val image_url: String? = null,
    var failedUrl: String? = "",
    val retryable: Boolean? = null,
    val error: ErrorResponse? = null,
    var httpCode: Int? = null,
    var httpErrorMessage: String? = null
) : Parcelable {

    companion object {
        const val INVALID_SERVER_RESPONSE_TYPE = "INVALID_SERVER_RESPONSE_TYPE"
        const val INVALID_SERVER_ERROR_RESPONSE = "INVALID_SERVER_ERROR_RESPONSE"

        /**
         * These constants are private, so callers can only match these cases by the type string
         * value.
         */
        private const val ERROR_TYPE_NO_NETWORK = "NoNetwork"
        private const val ERROR_TYPE_SERIALISATION = "SerialisationError"

        /**
         * This builder fills both imageUrl and image_url with the same asset path, so a reader of
         * either field gets the icon, and it leaves retryable null.
         */
        val NO_NETWORK_ERROR_WITH_URL = { url: String ->
            ServerError(
                type = ERROR_TYPE_NO_NETWORK,
                title = "Connection error",
                subtitle = "Check your network settings and try again",
                imageUrl = "file:///android_asset/error-icons/sleeping-router.png",
                failedUrl = url,
                image_url = "file:///android_asset/error-icons/sleeping-router.png"
            )
        }
        val SERIALISATION_ERROR_WITH_URL = { url: String ->
            ServerError(
                type = ERROR_TYPE_SERIALISATION,
                title = "Parsing error",
                subtitle = "Please retry",
                imageUrl = "file:///android_asset/error-icons/sleeping-router.png",
                failedUrl = url,
                image_url = "file:///android_asset/error-icons/sleeping-router.png"
            )
        }

    }

}
