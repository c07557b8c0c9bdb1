/*
 * Parcelable spy-scroll settings nested in ProductDetailsResponse: two titles, a visible-count
 * limit and an optional SpyAction.
 */
package `in`.calteria.productdetails.model.api

import android.os.Parcelable
import com.calteria.pojo.SpanText
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpyScrollData(
    val itemAdditionTitle: SpanText?,
    val defaultTitle: SpanText,
    val maxVisibleCount: Int,
    val action: SpyAction?
) : Parcelable
