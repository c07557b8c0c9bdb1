/*
 * Converts SubcategoryInfo to and from JSON by combining three delegate adapters: one for the list
 * of SubCategories and two for SubCategorySelectionStateInfo. All three are obtained from Moshi
 * when this adapter is constructed. Neither method handles a value directly; each one frames the
 * object and routes each key to its delegate, so any checks on the nested values are left to those
 * delegates. No key is required.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [SubcategoryInfo].
 */
class KotshiSubcategoryInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SubcategoryInfo>("KotshiJsonAdapter(SubcategoryInfo)") {
    private val subCategoriesAdapter: JsonAdapter<List<SubCategories>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SubCategories::class.java), emptySet(), "subCategories")
    private val selectedSubCategoryInfoAdapter: JsonAdapter<SubCategorySelectionStateInfo?> = moshi.adapter(SubCategorySelectionStateInfo::class.java, emptySet(), "selectedSubCategoryInfo")
    /**
     * A separate field of the same type as the one above, differing only in the field name passed
     * to Moshi for this lookup.
     */
    private val deselectedSubCategoryInfoAdapter: JsonAdapter<SubCategorySelectionStateInfo?> = moshi.adapter(SubCategorySelectionStateInfo::class.java, emptySet(), "deselectedSubCategoryInfo")

    /**
     * The JSON key is the all-lowercase subcategories, matched exactly in both directions. A
     * payload spelling it subCategories falls into the unknown-name branch and leaves the list
     * null.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subcategories",
        "selectedSubCategoryInfo",
        "deselectedSubCategoryInfo")

    override fun toJson(writer: JsonWriter, value: SubcategoryInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("subcategories")
        subCategoriesAdapter.toJson(writer, value.subCategories)
        writer.name("selectedSubCategoryInfo")
        selectedSubCategoryInfoAdapter.toJson(writer, value.selectedSubCategoryInfo)
        writer.name("deselectedSubCategoryInfo")
        deselectedSubCategoryInfoAdapter.toJson(writer, value.deselectedSubCategoryInfo)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SubcategoryInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var subCategories: List<SubCategories>? = null
        var selectedSubCategoryInfo: SubCategorySelectionStateInfo? = null
        var deselectedSubCategoryInfo: SubCategorySelectionStateInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> subCategories = subCategoriesAdapter.fromJson(reader)
                1 -> selectedSubCategoryInfo = selectedSubCategoryInfoAdapter.fromJson(reader)
                2 -> deselectedSubCategoryInfo = deselectedSubCategoryInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Any of the three may be null here, either because the key was absent or because its
        // delegate returned null.
        return SubcategoryInfo(subCategories, selectedSubCategoryInfo, deselectedSubCategoryInfo)
    }
}
