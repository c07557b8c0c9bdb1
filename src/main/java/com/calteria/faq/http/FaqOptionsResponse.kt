/*
 * Models the FAQ options response that Gson maps from JSON: a title, subtitle, option list, CTA
 * button and optional string metadata. The button, its pop-up info and the options are Parcelable,
 * so they can be passed through Android Bundles.
 */
package com.calteria.faq.http

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class FaqOptionsResponse(val data: FaqOptionsData) : FaqResponse {
    data class FaqOptionsData(val title: String,
                              val subtitle: String,
                              val options: List<FaqOption>,
                              @SerializedName("button")
                              val ctaButton: CtaButton,
                              val meta: Map<String, String>? = null) {

        /**
         * Parcelize generates the Parcelable implementation from the constructor properties, so
         * every property must itself be parcelable.
         */
        @Parcelize
        data class CtaButton(val title: String,
                             val actionType: String,
                             val actionPopUpInfo: ExtraPopUpData?): Parcelable

        @Parcelize
        data class ExtraPopUpData(val imageUrl: String?,
                                  val infoText: String?,
                                  val title: String?,
                                  val negativeActionButtonText: String?,
                                  val positiveActionButtonText: String?): Parcelable

        @Parcelize
        data class FaqOption(val text: String,
                             val type: String): Parcelable {

            companion object {
                /**
                 * Value of an option's type field that marks a free-text option.
                 */
                const val FREE_TEXT= "FREE_TEXT"
            }
        }
    }
}
