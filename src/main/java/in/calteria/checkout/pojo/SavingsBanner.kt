/*
 * Carries a savings banner's title, subtitle and image, read by Gson only.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName

/**
 * All three fields are non-nullable Strings with no defaults.
 */
data class SavingsBanner(@SerializedName("title")
                         val title: String,
                         @SerializedName("subTitle")
                         val subTitle: String,
                         @SerializedName("image")
                         val image: String)
