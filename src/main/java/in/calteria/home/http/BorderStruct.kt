/*
 * Parcelable border with a color string and an optional weight that defaults to zero.
 */
package `in`.calteria.home.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BorderStruct(
  val weight: Float? = 0f,
  val color: String?
): Parcelable
