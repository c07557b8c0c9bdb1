/*
 * Parcelable page widget that holds a card string, empty by default.
 */
package `in`.calteria.dunzocashpage.referral

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UnKnownCard(val card: String = "") : Parcelable, CalteriaCashPageWidget
