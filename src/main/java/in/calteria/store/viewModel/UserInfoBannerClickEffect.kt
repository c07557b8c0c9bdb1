/*
 * Pairs a banner click action with its widget callback as one StoreEffect value.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.home.action.UserInfoBannerClickAction
import widget.WidgetCallback

data class UserInfoBannerClickEffect(
    val action: UserInfoBannerClickAction,
    val widgetCallback: WidgetCallback
) : StoreEffect
