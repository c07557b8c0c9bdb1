/*
 * Result of a successful page fetch: status bar color, widget cards, user type and an optional
 * contacts page.
 */
package `in`.calteria.dunzocashpage.referral

data class CalteriaCashFetchSucceededEvent(
  val statusBarColor: String?,
  val calteriaCashCards: List<CalteriaCashPageWidget>,
  val userType : String,
  val contactsPage: CalteriaCashResponse.ContactsPage? = null
) : CalteriaCashEvent()
