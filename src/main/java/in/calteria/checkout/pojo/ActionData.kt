/*
 * Gson-mapped record of an action's name, title, subtitle and image URL, all declared as non-null
 * strings with no defaults.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName

data class ActionData(@SerializedName("action_name") val actionName: String,
                      @SerializedName("title") val title: String,
                      @SerializedName("subtitle") val subtitle: String,
                      @SerializedName("image_url") val imageUrl: String)
