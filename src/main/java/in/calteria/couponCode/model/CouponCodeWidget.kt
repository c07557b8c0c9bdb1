/*
 * Models the server's COUPON_CODE home-screen widget, wrapping CouponWidgetData and an optional
 * HomeScreenAction. styling() supplies a default layout of fixed padding and a solid white
 * background. It passes those defaults, together with any styling from the server, to
 * AppHelpers.withDefaultPadding.
 */
package `in`.calteria.couponCode.model

import android.os.Parcelable
import com.calteria.utils.AppHelpers
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.SpacingStruct
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponCodeWidget(
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean = false,
    @SerializedName("type") @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling?,
    val data: CouponWidgetData,
    val action: HomeScreenAction?
) : Parcelable, HomeScreenWidget {

    /**
     * The defaults are rebuilt on each call. SpacingStruct gets 16, 8, 16, 14 in constructor
     * order. AppHelpers.withDefaultPadding decides how the server styling and these defaults
     * combine.
     */
    override fun styling(): CustomStyling {
        return AppHelpers.withDefaultPadding(
            styling, CustomStyling(
                SpacingStruct(16, 8, 16, 14),
                null,
                null,
                BackgroundStruct(
                    null,
                    BACKGROUND_COLOR,
                    BACKGROUND_TYPE,
                    null
                ),
                null
            )
        )
    }

    companion object {
        const val TYPE = "COUPON_CODE"
        const val BACKGROUND_COLOR = "#FFFFFF"
        const val BACKGROUND_TYPE = "SOLID"
    }
}
