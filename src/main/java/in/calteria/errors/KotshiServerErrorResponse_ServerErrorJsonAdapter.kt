/*
 * Converts ServerErrorResponse.ServerError to and from JSON with Moshi for Kotshi. fromJson walks
 * the object once, matches each key against a fixed options list and stores the value in a local
 * variable. Most fields also have a paired _isSet flag, so an explicit JSON null can be told apart
 * from a missing key. It then builds a ServerError with its defaults and copies the values it saw
 * over them. Nested error, buttons and errorItems values go through adapters looked up once in
 * init, and toJson writes every key back through those same adapters.
 */
package `in`.calteria.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.base.ErrorResponse
import `in`.calteria.checkout.http.ErrorItems
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton
import se.ansman.kotshi.NamedJsonAdapter

class KotshiServerErrorResponse_ServerErrorJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ServerError>("KotshiJsonAdapter(ServerErrorResponse.ServerError)") {
    private val errorAdapter: JsonAdapter<ErrorResponse>
    private val buttonsAdapter: JsonAdapter<List<BottomSheetActionButton>>
    private val errorItemsAdapter: JsonAdapter<List<ErrorItems>>
    /**
     * selectName returns the position of the key in this list, and the when below relies on that:
     * 0 is type, 4 is image_url, 12 is errorItems. imageUrl and image_url are separate keys that
     * feed separate properties, and button_orientation feeds buttonOrientation. Reordering the
     * list without renumbering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "title",
            "subtitle",
            "imageUrl",
            "image_url",
            "failedUrl",
            "retryable",
            "error",
            "button_orientation",
            "buttons",
            "httpCode",
            "httpErrorMessage",
            "errorItems"
        )

    override fun fromJson(reader: JsonReader): ServerError? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<ServerError>()
        }
        reader.beginObject()
        // Each _isSet flag records that its key appeared, even with a null value, so the copy
        // below can override a non-null default with null.
        var type_isSet = false
        var type_value: String? = null
        // title, subtitle and imageUrl have no flag; for title, a null value and a missing key are
        // treated the same way.
        var title: String? = null
        var subtitle: String? = null
        var imageUrl: String? = null
        var image_url_isSet = false
        var image_url_value: String? = null
        var failedUrl_isSet = false
        var failedUrl_value: String? = null
        var retryable_isSet = false
        var retryable_value: Boolean? = null
        var error_isSet = false
        var error_value: ErrorResponse? = null
        var buttonOrientation_isSet = false
        var buttonOrientation_value: String? = null
        var buttons_isSet = false
        var buttons_value: List<BottomSheetActionButton>? = null
        var httpCode_isSet = false
        var httpCode_value: Int? = null
        var httpErrorMessage_isSet = false
        var httpErrorMessage_value: String? = null
        var errorItems_isSet = false
        var errorItems_value: List<ErrorItems>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, whether it is nested
                    // or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is consumed by skipValue and leaves type_value null, but
                    // type_isSet still becomes true.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type_value = reader.nextString()
                    }
                    type_isSet = true
                }
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    title = reader.nextString()
                }
                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    subtitle = reader.nextString()
                }
                3 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    imageUrl = reader.nextString()
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        image_url_value = reader.nextString()
                    }
                    image_url_isSet = true
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        failedUrl_value = reader.nextString()
                    }
                    failedUrl_isSet = true
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean throws JsonDataException when the value is not a JSON
                        // boolean.
                        retryable_value = reader.nextBoolean()
                    }
                    retryable_isSet = true
                }
                7 -> {
                    // There is no null check here: the token, null or not, goes to errorAdapter,
                    // whatever it returns is stored, and the flag is set either way.
                    error_value = errorAdapter.fromJson(reader)
                    error_isSet = true
                }
                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        buttonOrientation_value = reader.nextString()
                    }
                    buttonOrientation_isSet = true
                }
                9 -> {
                    // The buttons list is handled the same way as error: no null check, and the
                    // flag is set regardless of the result.
                    buttons_value = buttonsAdapter.fromJson(reader)
                    buttons_isSet = true
                }
                10 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws JsonDataException for values that are not whole numbers
                        // within Int range, for example 404.5.
                        httpCode_value = reader.nextInt()
                    }
                    httpCode_isSet = true
                }
                11 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        httpErrorMessage_value = reader.nextString()
                    }
                    httpErrorMessage_isSet = true
                }
                12 -> {
                    errorItems_value = errorItemsAdapter.fromJson(reader)
                    errorItems_isSet = true
                }
            }
        }
        reader.endObject()
        // Fields that were absent from the JSON keep the data class defaults.
        var result = ServerError(
            subtitle = subtitle,
            imageUrl = imageUrl
        )
        // For {"retryable": null} the flag is true, so retryable becomes null even if its default
        // is not. For {} every flagged field keeps its default. subtitle and imageUrl were passed
        // to the constructor directly, so they are null when absent rather than defaulted.
        result = result.copy(
            type = if (type_isSet) type_value else result.type,
            title = if (title != null) title else result.title,
            image_url = if (image_url_isSet) image_url_value else result.image_url,
            failedUrl = if (failedUrl_isSet) failedUrl_value else result.failedUrl,
            retryable = if (retryable_isSet) retryable_value else result.retryable,
            error = if (error_isSet) error_value else result.error,
            buttonOrientation = if (buttonOrientation_isSet) buttonOrientation_value else result.buttonOrientation,
            buttons = if (buttons_isSet) buttons_value else result.buttons,
            httpCode = if (httpCode_isSet) httpCode_value else result.httpCode,
            httpErrorMessage = if (httpErrorMessage_isSet) httpErrorMessage_value else result.httpErrorMessage,
            errorItems = if (errorItems_isSet) errorItems_value else result.errorItems
        )
        return result
    }

    /**
     * Every key is written on each call, and null values are passed to the writer; whether those
     * null entries appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, e: ServerError?) {
        if (e == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        writer.value(e.type)
        writer.name("title")
        writer.value(e.title)
        writer.name("subtitle")
        writer.value(e.subtitle)
        writer.name("imageUrl")
        writer.value(e.imageUrl)
        writer.name("image_url")
        writer.value(e.image_url)
        writer.name("failedUrl")
        writer.value(e.failedUrl)
        writer.name("retryable")
        writer.value(e.retryable)
        writer.name("error")
        errorAdapter.toJson(writer, e.error)
        // The key is written as button_orientation, the same key fromJson reads, so the output
        // reads back into buttonOrientation.
        writer.name("button_orientation")
        writer.value(e.buttonOrientation)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, e.buttons)
        writer.name("httpCode")
        writer.value(e.httpCode)
        writer.name("httpErrorMessage")
        writer.value(e.httpErrorMessage)
        writer.name("errorItems")
        errorItemsAdapter.toJson(writer, e.errorItems)
        writer.endObject()
    }

    /**
     * Adapters are resolved once per instance; the third argument is the field name Moshi includes
     * in lookup error messages.
     */
    init {
        errorAdapter =
            moshi.adapter(
                ErrorResponse::class.java,
                setOf(),
                "error"
            )
        // MutableList::class.java is java.util.List at runtime, so this asks Moshi for an adapter
        // for List<BottomSheetActionButton>.
        buttonsAdapter =
            moshi.adapter(
                Types.newParameterizedType(
                    MutableList::class.java,
                    BottomSheetActionButton::class.java
                ),
                setOf(),
                "buttons"
            )
        // The same list-type construction applies here, producing a List<ErrorItems> adapter for
        // the errorItems key.
        errorItemsAdapter =
            moshi.adapter(
                Types.newParameterizedType(
                    MutableList::class.java,
                    ErrorItems::class.java
                ),
                setOf(),
                "errorItems"
            )
    }
}
