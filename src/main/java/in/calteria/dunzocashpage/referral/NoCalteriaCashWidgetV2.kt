/*
 * Parcelize-backed widget data: title, image URL, terms text and terms page, tagged by the TYPE
 * constant.
 */
package `in`.calteria.dunzocashpage.referral

import kotlinx.parcelize.Parcelize

@Parcelize
data class NoCalteriaCashWidgetV2(
  val title: String,
  val imageUrl: String,
  val tncText: String,
  val tncPage: TnCPage
) : CalteriaCashBalanceWidget {
  companion object {
    const val TYPE = "NO_CALTERIA_CASH_V2"
  }
}
