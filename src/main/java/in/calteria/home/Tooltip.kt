/*
 * Sealed parcelable base for tooltips, fixing ttl and primary button; ServerTooltip overrides
 * both.
 */
package `in`.calteria.home

import android.os.Parcelable
import `in`.calteria.homepage.network.api.HomeScreenResponse

sealed class Tooltip(
    open val ttlInMillis: Long,
    open val button1: HomeScreenResponse.ToolTipData.TooltipButton,
) : Parcelable
