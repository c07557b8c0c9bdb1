/*
 * A parcelable StatusTagInfo built from a styled title and a color string.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import android.text.SpannableString
import com.calteria.pojo.SpanText
import `in`.calteria.extensions.spannedText
import `in`.calteria.revampedtasktracking.interfaces.StatusTagInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatusTag(
    val title: SpanText,
    val backgroundColor: String
) : StatusTagInfo, Parcelable {

    override fun backgroundColor(): String = backgroundColor

    /**
     * Builds a new styled string on each call by applying the title's span to its text.
     */
    override fun title(): SpannableString = title.text.spannedText(title.span)
}
