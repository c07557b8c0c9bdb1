package tooltip

import android.text.SpannableString

/**
 * The tooltip shown on a disabled option: its message and its action text.
 */
interface DisabledTooltipInfo {
    fun getSpannedActionText(): SpannableString

    fun title(): SpannableString
}
