/*
 * Converts a RevampCategoryResponse to and from a JSON object that combines store info, category
 * and subcategory lists, a discount, a context, subcategory details and snackbar data. Each nested
 * type or list goes through an adapter looked up once from Moshi, while the integer and string
 * members are read directly from the reader. fromJson fills locals in whatever order keys arrive,
 * ignores unknown keys, and fails only when context is missing or null. The JSON names flow_subtag
 * and snackBarInfo differ from the properties flowSubtag and revampSnackBarInfo, and both
 * directions use the JSON names.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.revampSnackbar.RevampSnackBarInfo
import `in`.calteria.store.udf.UDFDiscount
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** [KotshiJsonAdapter] for [RevampCategoryResponse]. */
internal class KotshiRevampCategoryResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RevampCategoryResponse>("KotshiJsonAdapter(RevampCategoryResponse)") {
  private val storeInfoAdapter: JsonAdapter<StoreInfo> =
      moshi.adapter(StoreInfo::class.java, setOf(), "storeInfo")

  /**
   * The list adapters are requested with a parameterized type, so each element is decoded by
   * whatever adapter Moshi supplies for the element class.
   */
  private val categoryListAdapter: JsonAdapter<List<Category>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), setOf(), "categoryList")

  private val subCategoryListAdapter: JsonAdapter<List<RevampSubCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RevampSubCategory::class.java),
      setOf(), "subCategoryList")

  private val udfOfferInfoAdapter: JsonAdapter<UDFDiscount> =
      moshi.adapter(UDFDiscount::class.java, setOf(), "udfOfferInfo")

  private val contextAdapter: JsonAdapter<StoreScreenContext> =
      moshi.adapter(StoreScreenContext::class.java, setOf(), "context")

  private val subcategoryInfoAdapter: JsonAdapter<SubcategoryInfo> =
      moshi.adapter(SubcategoryInfo::class.java, setOf(), "subcategoryInfo")

  private val revampSnackBarInfoAdapter: JsonAdapter<RevampSnackBarInfo> =
      moshi.adapter(RevampSnackBarInfo::class.java, setOf(), "revampSnackBarInfo")

  /**
   * Index order drives the branches in fromJson: "flow_subtag" is 6 and fills flowSubtag,
   * "snackBarInfo" is 9 and fills revampSnackBarInfo, so inserting a name here shifts every later
   * branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("storeInfo", "categoryList", "selectedSubCategoryIndex",
      "subCategoryList", "udfOfferInfo", "context", "flow_subtag", "subcategoryInfo", "version",
      "snackBarInfo")

  override fun fromJson(reader: JsonReader): RevampCategoryResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<RevampCategoryResponse>()
    }
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var storeInfo: StoreInfo? = null
    var categoryList: List<Category>? = null
    // Stays null when the key is absent or holds JSON null, because the null branch below only
    // skips the token.
    var selectedSubCategoryIndex: Int? = null
    var subCategoryList: List<RevampSubCategory>? = null
    var udfOfferInfo: UDFDiscount? = null
    var context: StoreScreenContext? = null
    var flowSubtag: String? = null
    var subcategoryInfo: SubcategoryInfo? = null
    var version: Int? = null
    var revampSnackBarInfo: RevampSnackBarInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> storeInfo = storeInfoAdapter.fromJson(reader)
        1 -> categoryList = categoryListAdapter.fromJson(reader)
        // nextInt throws JsonDataException for a number with a fractional part such as 1.5, so
        // selectedSubCategoryIndex and version accept only whole values that fit in an Int.
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          selectedSubCategoryIndex = reader.nextInt()
        }
        3 -> subCategoryList = subCategoryListAdapter.fromJson(reader)
        4 -> udfOfferInfo = udfOfferInfoAdapter.fromJson(reader)
        5 -> context = contextAdapter.fromJson(reader)
        6 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          flowSubtag = reader.nextString()
        }
        7 -> subcategoryInfo = subcategoryInfoAdapter.fromJson(reader)
        8 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          version = reader.nextInt()
        }
        9 -> revampSnackBarInfo = revampSnackBarInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // context is the only required member; every other field may stay null and is passed through
    // unchanged.
    if (context == null) {
      _errorBuilder = _errorBuilder.appendNullableError("context")
    }
    if (_errorBuilder != null) {
      // A missing context raises JsonDataException naming the member and the path of this object,
      // so callers never receive a partially built response.
      throw JsonDataException("$_errorBuilder (at path ${reader.path})")}
    // Every constructor parameter is passed explicitly, so no copy step is needed and no class
    // default is used on this path.
    return RevampCategoryResponse( storeInfo = storeInfo, categoryList = categoryList,
        selectedSubCategoryIndex = selectedSubCategoryIndex, subCategoryList = subCategoryList,
        udfOfferInfo = udfOfferInfo, context = context!!, flowSubtag = flowSubtag, subcategoryInfo =
            subcategoryInfo, version = version, revampSnackBarInfo = revampSnackBarInfo)}

  /**
   * Write order mirrors the options list; null members are passed on as they are, and the writer's
   * serializeNulls setting decides whether they appear.
   */
  override fun toJson(writer: JsonWriter, value: RevampCategoryResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("storeInfo")
    storeInfoAdapter.toJson(writer, value.storeInfo)
    writer.name("categoryList")
    categoryListAdapter.toJson(writer, value.categoryList)
    writer.name("selectedSubCategoryIndex")
    writer.value(value.selectedSubCategoryIndex)
    writer.name("subCategoryList")
    subCategoryListAdapter.toJson(writer, value.subCategoryList)
    writer.name("udfOfferInfo")
    udfOfferInfoAdapter.toJson(writer, value.udfOfferInfo)
    writer.name("context")
    contextAdapter.toJson(writer, value.context)
    writer.name("flow_subtag")
    writer.value(value.flowSubtag)
    writer.name("subcategoryInfo")
    subcategoryInfoAdapter.toJson(writer, value.subcategoryInfo)
    writer.name("version")
    writer.value(value.version)
    writer.name("snackBarInfo")
    revampSnackBarInfoAdapter.toJson(writer, value.revampSnackBarInfo)
    writer.endObject()
  }
}
