package delivery

import android.text.SpannableString
import tooltip.DisabledTooltipInfo

/**
 * A delivery option for later: its texts, its fee, whether it can be chosen and the tooltip that
 * says why not.
 */
interface ScheduledDeliveryOption {
    fun isEnabled(): Boolean

    fun subtitle(): SpannableString

    fun title(): SpannableString

    fun getFeeText(): SpannableString

    fun getTooltip(): DisabledTooltipInfo?
}
