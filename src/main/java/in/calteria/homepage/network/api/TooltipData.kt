/*
 * Parcelable tooltip model with an optional UDFSpan title and subtitle and an optional plain
 * button label.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcelable
import androidx.annotation.Keep

import `in`.calteria.store.udf.UDFSpan
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TooltipData(
    val toolTipTitle: UDFSpan?,
    val toolTipSubtitle: UDFSpan?,
    val buttonText: String?
):Parcelable
