/*
 * Parcelable home-screen widget with an optional title; its adapter view type defaults to the
 * OFFER_TnCs constant, and the other widget fields default to null or false.
 */
package `in`.calteria.productlist.data

import android.os.Parcelable
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize
import se.ansman.kotshi.JsonSerializable

@JsonSerializable
@Parcelize
class OfferTnCData(
  val title: String?,
  override var viewTypeForBaseAdapter: String? = TYPE,
  override val eventMeta: Map<String, String>? = null,
  override val disabled: Boolean? = false,
  override val styling: CustomStyling? = null) : Parcelable, HomeScreenWidget
{
  // Returns a CustomStyling with all five arguments null when none was supplied, so callers never
  // get null.
  override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

  companion object {
    private const val TYPE = "OFFER_TnCs"
  }
}
