/*
 * Page data for the age verification flow, holding upload URLs for a government ID and a selfie,
 * BelraBex app id, token and endpoints, a flow id, and content for the start and ID selection
 * screens.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class AgeVerificationPageResponse(

    @Json(name = "belrabex_endpoints") val belraBexEndpoints: BelraBexEndpoints,
    @Json(name = "gov_id_upload_url") val govtIdUploadUrl: String,
    @Json(name = "selfie_upload_url") val selfieUploadUrl: String,
    @Json(name = "start_screen_content") val startScreenContent: StartScreenContent,
    @Json(name = "belrabex_app_id") val belraBexAppId: String,
    @Json(name = "avflow_id") val avFlowId: String,
    @Json(name = "belrabex_token") val belraBexToken: String,
    @Json(name = "id_selection_screen_content") val idSelectionScreenContent: IdSelectionScreenContent
) : Parcelable
