/*
 * Describes one category-screen response for both Gson and Moshi: `@SerializedName` names each
 * JSON key for Gson, and `@param:Json` puts the same key on each constructor parameter for Moshi.
 * `@Parcelize` makes it Parcelable so it can be passed between Android components. Every property
 * except `context` is nullable.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.revampSnackbar.RevampSnackBarInfo
import `in`.calteria.store.udf.UDFDiscount

import kotlinx.parcelize.Parcelize

/**
 * Some property names differ from their JSON keys, such as `flowSubtag` for "flow_subtag" and
 * `revampSnackBarInfo` for "snackBarInfo". Renaming a property leaves the wire key unchanged, but
 * both annotations on it must keep the same key.
 */
@Parcelize
data class RevampCategoryResponse(
    @SerializedName("storeInfo")
    @param:Json(name = "storeInfo")
    val storeInfo: StoreInfo?,
    @SerializedName("categoryList")
    @param:Json(name = "categoryList")
    val categoryList: List<Category>?,
    @SerializedName("selectedSubCategoryIndex")
    @param:Json(name = "selectedSubCategoryIndex")
    val selectedSubCategoryIndex : Int?,
    @SerializedName("subCategoryList")
    @param:Json(name = "subCategoryList")
    val subCategoryList :List<RevampSubCategory>?,
    @SerializedName("udfOfferInfo")
    @param:Json(name = "udfOfferInfo")
    val udfOfferInfo : UDFDiscount?,
    @SerializedName("context")
    @param:Json(name = "context")
    val context : StoreScreenContext,
    @SerializedName("flow_subtag")
    @param:Json(name = "flow_subtag")
    val flowSubtag: String?,
    @SerializedName("subcategoryInfo")
    @param:Json(name = "subcategoryInfo")
    val subcategoryInfo: SubcategoryInfo?,
    @SerializedName("version")
    @param:Json(name = "version")
    val version: Int?,
    @SerializedName("snackBarInfo")
    @param:Json(name = "snackBarInfo")
    val revampSnackBarInfo: RevampSnackBarInfo?
    ):Parcelable
