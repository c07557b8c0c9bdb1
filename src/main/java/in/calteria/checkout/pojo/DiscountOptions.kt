/*
 * Describes one discount entry that Moshi and Gson both map with the same JSON key for each
 * annotated property, and that Android components can pass as a Parcelable. It also implements
 * HomeScreenWidget, so it can be handled like a home-screen widget. Every property from bannerTag
 * onward defaults to null, so a caller must supply only id, type, text, imageUrl and action.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so each property type must
 * be one Parcelize can write.
 */
@Parcelize
data class DiscountOptions(
    @Json(name = "id")@SerializedName("id")override val id:String,
    @Json(name = "type")@SerializedName("type")val type:String,
    @Json(name = "text")@SerializedName("text")val text:String?,
    @Json(name = "imageUrl")@SerializedName("imageUrl")val imageUrl:String?,
    @Json(name = "action")@SerializedName("action")val action:HomeScreenAction?,
    @Json(name = "bannerTag")@SerializedName("bannerTag")val bannerTag:String?=null,
    @Json(name = "subtext")@SerializedName("subtext")val subtext: String? = null,
    @Json(name = "subtextColor")@SerializedName("subtextColor")val subtextColor: String? = null,
    @Json(name = "is_coupon_associated") @SerializedName("is_coupon_associated") val isCouponAssociated: Boolean? = null,
    override var viewTypeForBaseAdapter: String? = null,
    @Json(name = "disable") @SerializedName("disable") override val disabled: Boolean? = null,
    override val eventMeta: Map<String,String>?=null,
    override val styling: CustomStyling?=null
):HomeScreenWidget,Parcelable {

    /**
     * Returns whatever the HomeScreenWidget default computes; this class adds no rule of its own.
     */
    override val enabled: Boolean
        get() = super.enabled
    companion object{
        /**
         * Nothing in this class compares the type property against this constant.
         */
        const val TYPE="DISCOUNT_ITEM"
    }

    /**
     * Never returns null: when styling is absent it builds a CustomStyling with all five arguments
     * null.
     */
    override fun styling(): CustomStyling = this.styling?: CustomStyling(null, null, null, null, null)
}
