/*
 * Models a product list header parsed from JSON: rich-text title, subtitle and description,
 * optional buttons, background, back-button and status-bar styling, and a brand icon. It also
 * carries media, a toolbar title and a layout type. Parcelize generates the Parcelable code for
 * the whole tree, so every nested type must be Parcelable too.
 */
package `in`.calteria.productlist.data

import android.os.Parcelable

import com.calteria.pojo.Media
import com.calteria.pojo.sku.CalteriaRichText
import com.squareup.moshi.Json

import `in`.calteria.customPage.data.Theme
import `in`.calteria.home.http.BackgroundStruct

import kotlinx.parcelize.Parcelize

/**
 * Media, type and toolbarTitle are declared non-null, unlike the rest. viewPortHeightPercentage is
 * a share out of 100, so 40 means 40 of 100.
 */
@Parcelize
data class ProductListHeader(
    val title: CalteriaRichText?,
    val subTitle: CalteriaRichText?,
    val description: CalteriaRichText?,
    val buttons: HeaderActionButtons?,
    @Json(name = "background")
    val background: BackgroundStruct?,
    @Json(name = "type")
    val type: ProductListHeaderType,
    @Json(name = "viewPortHeightPercentage")
    val viewPortHeightPercentage: Int? /*out of 100*/,
    @Json(name = "backButtonConfig")
    val backButtonConfig: BackGroundForeGroundConfig?,
    @Json(name = "media")
    val media: Media,
    @Json(name = "statusBarTheme")
    val statusBarTheme: Theme?,
    @Json(name = "toolbarTitle")
    val toolbarTitle: String,
    @Json(name = "brandIconImage")
    val brandIconImage: String?
) : Parcelable
