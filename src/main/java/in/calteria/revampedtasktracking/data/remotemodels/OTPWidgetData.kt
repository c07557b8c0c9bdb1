/*
 * Holds the OTP widget's title, optional subtitle and nested OTP view data. Moshi maps these from
 * JSON, and the class is parcelable.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class OTPWidgetData(
    @Json(name = "title") val title: SpanText,
    @Json(name = "subtitle") val subtitle: SpanText?,
    @Json(name = "otp_data") val otpViewData: OTPViewData
) : Parcelable
