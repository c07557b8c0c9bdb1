/*
 * Converts OrderDetailBottomSheetData to and from JSON with Moshi. fromJson loops over the
 * object's keys and uses the index that selectName returns to pick a field. The two SpanText
 * fields and the button list go through adapters built once in the constructor, while the image
 * URL and timestamp are read directly. Unknown keys are skipped. After the object closes, title,
 * subTitle and imageUrl must all be set, and every missing one is collected into a single
 * JsonDataException. toJson writes the five keys using the same spellings it reads.
 */
package `in`.calteria.revampedorderdetails.api

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiOrderDetailBottomSheetDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OrderDetailBottomSheetData>("KotshiJsonAdapter(OrderDetailBottomSheetData)") {
    private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "title")

    private val subTitleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(),
            "subTitle")

    /**
     * The adapter is built from the parameterized type List<BottomSheetActionButton>, so each
     * element is decoded by whatever adapter Moshi supplies for BottomSheetActionButton.
     */
    private val actionButtonsAdapter: JsonAdapter<List<BottomSheetActionButton>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BottomSheetActionButton::class.java),
            setOf(), "actionButtons")

    /**
     * Position in this list is the index matched in fromJson: title 0, subtitle 1, image_url 2,
     * created_at 3, action_buttons 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle",
        "image_url",
        "created_at",
        "action_buttons")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OrderDetailBottomSheetData? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var null_fields: StringBuilder? = null
        reader.beginObject()
        var title: SpanText? = null
        var subTitle: SpanText? = null
        var imageUrl: String? = null
        // createdAt and actionButtons are optional, so they stay null when their keys are absent
        // and no error is raised for them.
        var createdAt: Long? = null
        var actionButtons: List<BottomSheetActionButton>? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> {
                    title = titleAdapter.fromJson(reader)
                }
                1 -> {
                    subTitle = subTitleAdapter.fromJson(reader)
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageUrl = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextLong throws if the value cannot be read as a whole number that fits
                        // in a Long, for example 1.5.
                        createdAt = reader.nextLong()
                    }
                }
                4 -> {
                    actionButtons = actionButtonsAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        if (title == null) null_fields = null_fields.appendNullableError("title")
        // The property name and the JSON key differ here, so both are passed to make the error
        // show each of them.
        if (subTitle == null) null_fields = null_fields.appendNullableError("subTitle", "subtitle")
        if (imageUrl == null) null_fields = null_fields.appendNullableError("imageUrl", "image_url")
        // Errors accumulate, so an object missing title, subtitle and image_url produces one
        // exception listing all three rather than failing on the first.
        if (null_fields != null) throw JsonDataException("$null_fields (at path ${reader.path})")
        // The non-null assertions cannot fail here because any null among these three fields
        // already caused the throw above.
        return OrderDetailBottomSheetData(title!!,
            subTitle!!,
            imageUrl!!,
            createdAt,
            actionButtons)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, src: OrderDetailBottomSheetData?) {
        if (src === null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, src.title)
        writer.name("subtitle")
        subTitleAdapter.toJson(writer, src.subTitle)
        writer.name("image_url")
        writer.value(src.imageUrl)
        writer.name("created_at")
        writer.value(src.createdAt)
        writer.name("action_buttons")
        actionButtonsAdapter.toJson(writer, src.actionButtons)
        writer.endObject()
    }
}
