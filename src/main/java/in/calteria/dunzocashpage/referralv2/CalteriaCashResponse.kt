/*
 * Holds the decoded cash page: an optional status bar color, the widget cards read from the JSON
 * key "cards", the user type and an optional contacts page.
 */
package `in`.calteria.dunzocashpage.referralv2

import com.squareup.moshi.Json

import `in`.calteria.dunzocashpage.referral.CalteriaCashPageWidget

data class CalteriaCashResponse(
	val statusBarColor: String?,
	@Json(name = "cards") val calteriaCashCards: List<CalteriaCashPageWidget>,
	val userType: String,
	val contactsPage: `in`.calteria.dunzocashpage.referral.CalteriaCashResponse.ContactsPage? = null
)
