/*
 * Pairs a key and a value as HTML strings; Parcelize generates the Parcelable code so instances
 * can be passed through Android bundles.
 */
package `in`.calteria.pillion.bookmyride.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BreakDown(val keyHtml: String, val valueHtml: String) : Parcelable
