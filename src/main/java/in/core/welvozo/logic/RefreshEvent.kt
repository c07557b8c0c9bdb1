package `in`.core.welvozo.logic

import `in`.calteria.revampedorderdetails.room.PageType

/**
 * A refresh asked for one page. key picks what on the page is refreshed.
 */
interface RefreshEvent : LiveWidgetRelatedEvent {
    val pageType: PageType
    val key: String
}
