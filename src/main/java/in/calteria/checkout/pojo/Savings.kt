/*
 * Holds one savings line read by Gson, with HTML-formatted label and value text.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName

/**
 * value is a Number, so both integer and decimal JSON fit.
 */
data class Savings(@SerializedName("keyHtml")
                   val keyHtml: String?,
                   @SerializedName("value")
                   val value: Number?,
                   @SerializedName("valueHtml")
                   val valueHtml: String?)
