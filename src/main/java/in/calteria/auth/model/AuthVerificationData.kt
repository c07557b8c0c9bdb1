/*
 * Holds the outcome of an auth verification: a required token and user plus optional extras, each
 * tied by Gson to a JSON key and serializable through java.io.
 */
package `in`.calteria.auth.model

import com.calteria.pojo.FirebaseData
import com.calteria.responsenetwork.User
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only token and user lack defaults, and firebase is a var, so it can be replaced after
 * construction.
 */
data class AuthVerificationData(
    @SerializedName("token")
    val token: String,
    @SerializedName("user")
    val user: User,
    @SerializedName("firebase")
    var firebase: FirebaseData? = null,
    @SerializedName("freshchat_restore_id")
    val freshchatRestoreId: String? = null,
    @SerializedName("calteriaCallingPreference")
    val calteriaCallingPreference: Boolean = true,
    @SerializedName("is_location_updated")
    val isLocationUpdated: Boolean = false
) : Serializable
