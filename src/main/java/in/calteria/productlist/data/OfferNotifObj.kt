/*
 * Parcelable JSON model of five optional SpanText pieces: three for x (prefix, text, postfix) and
 * two for y (text, postfix), each of which may be null.
 */
package `in`.calteria.productlist.data

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import se.ansman.kotshi.JsonSerializable

@JsonSerializable
@Parcelize
data class OfferNotifObj(
  @Json(name = "xPrefixTextObj") val xPrefixTextObj: SpanText?,
  @Json(name = "xTextObj") val xTextObj: SpanText?,
  @Json(name = "xPostfixTextObj") val xPostfixTextObj: SpanText?,
  @Json(name = "yTextObj") val yTextObj: SpanText?,
  @Json(name = "yPostfixTextObj") val yPostfixTextObj: SpanText?
) : Parcelable
