/*
 * Converts CategoryBundle to and from a JSON object with two required members, categoryScreenData
 * and storeBundle, each handled by a nested Moshi adapter. fromJson reads the members in any order
 * and skips unknown names. Once the object closes it throws a JsonDataException naming every
 * member still null. toJson writes both names in a fixed order.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for [CategoryBundle].
 */
@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
class KotshiCategoryBundleJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CategoryBundle>("KotshiJsonAdapter(CategoryBundle)") {
  /**
   * Both adapters are fetched once from the Moshi instance at construction and reused on every
   * call.
   */
  private val categoryScreenDataAdapter: JsonAdapter<StoreCategoryScreenData> =
      moshi.adapter<StoreCategoryScreenData>(StoreCategoryScreenData::class.java, setOf(), "categoryScreenData")
  private val storeBundleAdapter: JsonAdapter<StoreBundle> =
      moshi.adapter<StoreBundle>(StoreBundle::class.java, setOf(), "storeBundle")
  /**
   * Position in this list is the index selectName returns, so it must match the when branches: 0
   * is categoryScreenData, 1 is storeBundle.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
          "categoryScreenData",
          "storeBundle"
  )

  override fun fromJson(reader: JsonReader): CategoryBundle? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var categoryScreenData: StoreCategoryScreenData? = null
    var storeBundle: StoreBundle? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // An explicit JSON null goes to the nested adapter; if that adapter returns null, the
      // required check below reports the member.
      0 -> categoryScreenData = categoryScreenDataAdapter.fromJson(reader)
      1 -> storeBundle = storeBundleAdapter.fromJson(reader)
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: CategoryBundle? = null
    var pmo: StringBuilder? = null
    // The checks run only after endObject, so a single message can list both absent members; an
    // empty object {} reports categoryScreenData and storeBundle together, followed by the reader
    // path.
    if (categoryScreenData == null) {
      pmo = pmo.appendNullableError("categoryScreenData")
    }
    if (storeBundle == null) {
      pmo = pmo.appendNullableError("storeBundle")
    }
    if (pmo != null) {
      throw JsonDataException(pmo.append(" (at path ").append(reader.path).append(')').toString())
    }
    result = CategoryBundle(
        categoryScreenData = categoryScreenData!!,
        storeBundle = storeBundle!!
    )
    return result
  }


  override fun toJson(writer: JsonWriter, value: CategoryBundle?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("categoryScreenData")
    categoryScreenDataAdapter.toJson(writer, value.categoryScreenData)
    writer.name("storeBundle")
    storeBundleAdapter.toJson(writer, value.storeBundle)
    writer.endObject()
  }
}
