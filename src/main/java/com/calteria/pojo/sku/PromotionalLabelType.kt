/*
 * Lists promotional label kinds; BAND is the only value, matched from JSON "BAND".
 */
package com.calteria.pojo.sku

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
enum class PromotionalLabelType : Serializable, Parcelable {
    @Json(name = "BAND") BAND
}
