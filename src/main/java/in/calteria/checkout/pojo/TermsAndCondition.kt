/*
 * Pairs a link with its display text, both mapped by Gson from keys of the same name.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName

data class TermsAndCondition(
    @SerializedName("link")
    val link: String,
    @SerializedName("text")
    val text: String
)
