/*
 * Holds a header's title and its three colour strings, made Parcelable through @Parcelize.
 */
package `in`.calteria.revampedothers.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeaderConfig(
  val arrowColor: String,
  val bgColor: String,
  val textColor: String,
  val title: String
) : Parcelable
