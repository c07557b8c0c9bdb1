/*
 * Wraps a verification reply: a required status, optional data, and mutable error and code strings
 * that carry no Gson key annotation.
 */
package `in`.calteria.auth.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AuthVerificationResponse(
    @SerializedName("data")
    val data: AuthVerificationData? = null,
    @SerializedName("status")
    val status: String,
    var error: String? = null,
    var code: String? = null
) : Serializable
