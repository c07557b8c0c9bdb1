/*
 * Parcelable model for tooltip text, read by Moshi from the JSON keys title, subtitle and cta,
 * each as a SpanText.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcelable
import androidx.annotation.Keep

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
// model class for tool-tip data
data class TooltipConfig(@param:Json(name = "title") val title: SpanText,
                         @param:Json(name = "subtitle") val subtitle: SpanText,
                         @param:Json(name = "cta") val cta: SpanText) : Parcelable
