/*
 * Converts CategoryResponse to and from JSON, where every member is optional. fromJson fills one
 * local per known name. Nested objects, the SubCategory list and the discount go through adapters
 * obtained from Moshi, while scalars are read directly; a JSON null for a scalar is skipped and
 * leaves its local null. The response is built from the locals, then copied only if the
 * selectedSubCategoryIndex name appeared. toJson writes all nine names in a fixed order.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.udf.UDFDiscount
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [CategoryResponse].
 */
@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
class KotshiCategoryResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CategoryResponse>("KotshiJsonAdapter(CategoryResponse)") {
  private val contextAdapter: JsonAdapter<StoreScreenContext> =
      moshi.adapter<StoreScreenContext>(StoreScreenContext::class.java, setOf(), "context")

  /**
   * The adapter is requested for the parameterized type List<SubCategory>, so each array element
   * is decoded by whatever SubCategory adapter Moshi resolves.
   */
  private val subCategoriesAdapter: JsonAdapter<MutableList<SubCategory>> =
      moshi.adapter<MutableList<SubCategory>>(Types.newParameterizedType(List::class.java,
          SubCategory::class.java), setOf(), "subCategories")

  private val storeInfoAdapter: JsonAdapter<StoreInfo> =
      moshi.adapter<StoreInfo>(StoreInfo::class.java, setOf(), "storeInfo")

  private val udfOfferInfoAdapter: JsonAdapter<UDFDiscount> =
      moshi.adapter<UDFDiscount>(UDFDiscount::class.java, setOf(),
          "udfOfferInfo")

  /**
   * Position in this list is the number selectName returns and must stay aligned with the when
   * branches; for example, "storeInfo" is index 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
          "context",
          "hasThumbnails",
          "layoutType",
          "subCategories",
          "tabTitle",
          "selectedSubCategoryIndex",
          "storeInfo",
          "flowSubtag",
          "udfOfferInfo"
  )

  override fun fromJson(reader: JsonReader): CategoryResponse? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var context: StoreScreenContext? = null
    var hasThumbnails: Boolean? = null
    var layoutType: String? = null
    var subCategories: MutableList<SubCategory>? = null
    var tabTitle: String? = null
    var selectedSubCategoryIndex: Int? = null
    var selectedSubCategoryIndexSet = false
    var storeInfo: StoreInfo? = null
    var flowSubtag: String? = null
    var udfOfferInfo: UDFDiscount? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> context = contextAdapter.fromJson(reader)
      // nextBoolean throws on a token that is not a boolean, such as the string "true", so a type
      // mismatch surfaces as an exception rather than as null.
      1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else hasThumbnails = reader.nextBoolean()
      2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else layoutType = reader.nextString()
      3 -> subCategories = subCategoriesAdapter.fromJson(reader)
      4 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else tabTitle = reader.nextString()
      // The flag is set even when the value is null. So {"selectedSubCategoryIndex": null}
      // replaces the constructor default with null, while an absent name keeps the default.
      5 -> {
          // nextInt rejects numbers that are not whole ints, such as 1.5, rather than truncating
          // them.
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else selectedSubCategoryIndex = reader.nextInt()
          selectedSubCategoryIndexSet = true
        }
      6 -> storeInfo = storeInfoAdapter.fromJson(reader)
      7 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else flowSubtag = reader.nextString()
      8 -> udfOfferInfo = udfOfferInfoAdapter.fromJson(reader)
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: CategoryResponse? = null
    result = CategoryResponse(
        context = context,
        hasThumbnails = hasThumbnails,
        layoutType = layoutType,
        subCategories = subCategories,
        tabTitle = tabTitle,
        storeInfo = storeInfo,
        flowSubtag = flowSubtag,
        udfOfferInfo = udfOfferInfo
    )
    // Keep the constructor default unless the index was present in the JSON.
    if (selectedSubCategoryIndexSet) {
      result = result.copy(selectedSubCategoryIndex = selectedSubCategoryIndex)
    }
    return result
  }


  override fun toJson(writer: JsonWriter, value: CategoryResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Whether a null member is written or dropped depends on the writer's serializeNulls setting;
    // the same holds for every nullable value written below.
    writer.name("context")
    contextAdapter.toJson(writer, value.context)
    writer.name("hasThumbnails")
    writer.value(value.hasThumbnails)
    writer.name("layoutType")
    writer.value(value.layoutType)
    writer.name("subCategories")
    subCategoriesAdapter.toJson(writer, value.subCategories)
    writer.name("tabTitle")
    writer.value(value.tabTitle)
    writer.name("selectedSubCategoryIndex")
    writer.value(value.selectedSubCategoryIndex)
    writer.name("storeInfo")
    storeInfoAdapter.toJson(writer, value.storeInfo)
    writer.name("flowSubtag")
    writer.value(value.flowSubtag)
    writer.name("udfOfferInfo")
    udfOfferInfoAdapter.toJson(writer, value.udfOfferInfo)
    writer.endObject()
  }
}
