/*
 * Holds the payment context attached to a final confirmation request; it can be passed as an
 * Android parcel and serialized by Moshi and Gson.
 */
package `in`.calteria.checkout.http

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * isMoneyFlowReadyToPay is the only mutable field and the only one without a Gson name.
 */
@Parcelize
data class CheckoutPaymentData(
    @Json(name = "simpl_fingerprint")
    @SerializedName("simpl_fingerprint")
    val simplFingerprint: String,
    @Json(name = "user_supported_upi_apps")
    @SerializedName("user_supported_upi_apps")
    val userSupportedUpiApps: List<String>? = null,
    @Json(name = "is_money_flow_ready_to_pay")
    var isMoneyFlowReadyToPay: Boolean? = null
) : Parcelable, Serializable
