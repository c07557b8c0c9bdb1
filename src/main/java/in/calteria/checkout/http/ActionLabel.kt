/*
 * Parcelable pair of an optional styled title and an optional home-screen action.
 */
package `in`.calteria.checkout.http

import android.os.Parcelable
import com.calteria.pojo.SpanText
import `in`.calteria.home.action.HomeScreenAction
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionLabel(
    val title: SpanText?,
    val action: HomeScreenAction?
) : Parcelable
