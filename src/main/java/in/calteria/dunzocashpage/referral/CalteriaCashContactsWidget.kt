/*
 * Parcelable page widget holding the title, subtitle, icon URL and background color for a contacts
 * card.
 */
package `in`.calteria.dunzocashpage.referral

import kotlinx.parcelize.Parcelize

@Parcelize
data class CalteriaCashContactsWidget(
  val title: String,
  val subtitle: String,
  val iconUrl: String,
  val bgColor: String
) : CalteriaCashPageWidget {
  companion object {
    const val TYPE = "CONTACTS"
  }
}
