/*
 * Moshi-mapped, Parcelable home-screen action that starts age verification, with an optional
 * minimum age and subtag.
 */
package `in`.calteria.home.action

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.revampedageverification.finalverification.ui.AgeVerifySource

/**
 * Only type, required_age and subTag have JSON names; checkoutData, cartContext and
 * ageVerifySource are nullable vars, so they can be set after parsing.
 */
@Parcelize
data class AgeVerificationStartAction(
  @Json(name = "type") val type: String,
  @Json(name = "required_age") val minimumAgeRequired: Int?,
  @Json(name = "subTag")val ageVerificationSubtag: String?,
  var checkoutData: CheckoutData?,
  var cartContext: CartContext?,
  var ageVerifySource: AgeVerifySource?

) : HomeScreenAction() {
  companion object {
    const val TYPE = "AGE_VERIFICATION_START"
  }

  override fun type(): String = TYPE
}
