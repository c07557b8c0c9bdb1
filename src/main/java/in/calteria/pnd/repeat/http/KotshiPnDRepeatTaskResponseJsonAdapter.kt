/*
 * Moshi adapter that converts PnDRepeatTaskResponse to and from JSON using snake_case keys. The
 * two Addresses fields and the category list go through adapters obtained from the Moshi instance
 * passed in. The three string fields are read and written directly. Reading collects each field
 * into a local variable and then builds the data class once the object is closed.
 */
package `in`.calteria.pnd.repeat.http

import com.calteria.pojo.Addresses
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPnDRepeatTaskResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<PnDRepeatTaskResponse>("KotshiJsonAdapter(PnDRepeatTaskResponse)") {
    private val pickupDetailsAdapter = moshi.adapter<Addresses>(Addresses::class.java, setOf(), "pickupDetails")
    private val dropDetailsAdapter = moshi.adapter<Addresses>(Addresses::class.java, setOf(), "dropDetails")
    private val selectedCategoriesAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "selectedCategories")
    /**
     * The position of each key here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("pickup_details", "drop_details", "parent_task_reference_id", "tag", "subtag", "selected_categories")
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PnDRepeatTaskResponse?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("pickup_details")
        pickupDetailsAdapter.toJson(writer, value_.pickupDetails)
        writer.name("drop_details")
        dropDetailsAdapter.toJson(writer, value_.dropDetails)
        writer.name("parent_task_reference_id")
        writer.value(value_.parentTaskId)
        writer.name("tag")
        writer.value(value_.tag)
        writer.name("subtag")
        writer.value(value_.subtag)
        writer.name("selected_categories")
        selectedCategoriesAdapter.toJson(writer, value_.selectedCategories)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PnDRepeatTaskResponse? {
        // A top-level JSON null is consumed and produces a null response instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var pickupDetails__:Addresses? = null
        var dropDetails__:Addresses? = null
        var parentTaskId__:String? = null
        var tag__:String? = null
        var subtag__:String? = null
        var selectedCategories__:List<String>? = null
        // Tracks whether the key appeared at all, so that an explicit value, even null, can be
        // told apart from an absent key.
        var selectedCategories_____isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> pickupDetails__ = pickupDetailsAdapter.fromJson(reader)
                1 -> dropDetails__ = dropDetailsAdapter.fromJson(reader)
                // A JSON null is consumed without assignment, leaving the field null, because
                // nextString would throw on a null token.
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else parentTaskId__ = reader.nextString()
                3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else tag__ = reader.nextString()
                4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subtag__ = reader.nextString()
                5 -> {
                    selectedCategories__ = selectedCategoriesAdapter.fromJson(reader)
                    selectedCategories_____isSet = true
                }
                else -> {}
            }
        }
        reader.endObject()
        // No field is required, so any missing key simply stays null here.
        val _result = PnDRepeatTaskResponse(
            pickupDetails__,
            dropDetails__,
            parentTaskId__,
            tag__,
            subtag__
        )
        // If selected_categories was absent, the constructor default emptyList() is kept. If
        // present, the adapter's result replaces it. For example, {} yields an empty list, while
        // {"selected_categories":["a"]} yields ["a"].
        return _result.copy(
            selectedCategories = if (selectedCategories_____isSet) selectedCategories__ else _result.selectedCategories
        )
    }
}
