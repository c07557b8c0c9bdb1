/*
 * Maps a page-type string back to a PageType by comparing it with each constant's toString; only
 * four constants are matched and any other string gives null.
 */
package app.tracking

import `in`.calteria.revampedorderdetails.room.PageType

object PageTypeMapper {
  fun toPageType(pageType: String): PageType? {
    return when (pageType) {
      PageType.ORDER_DETAILS.toString() -> PageType.ORDER_DETAILS
      PageType.TRACK_ORDER.toString() -> PageType.TRACK_ORDER
      PageType.HOME.toString() -> PageType.HOME
      PageType.PILLION.toString() -> PageType.PILLION
      else -> null
    }
  }

}
