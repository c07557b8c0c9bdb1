/*
 * Reads and writes TrackOrderPartnerWidgetData as a JSON object through Moshi, using snake_case
 * keys such as task_reference_id and icon_url. fromJson matches keys by their position in the
 * options table and reads the two strings and the hide flag itself. It passes title, action,
 * phone_action and chat to adapters that Moshi supplies at construction. Only taskId and iconUrl
 * are required. If either is absent or null, a single JsonDataException names every missing one
 * along with the reader's path. toJson writes all seven keys in the same order.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.PartnerPhoneAction
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JsonAdapter for [TrackOrderPartnerWidgetData]. */
class KotshiTrackOrderPartnerWidgetDataJsonAdapter(moshi: Moshi):
    NamedJsonAdapter<TrackOrderPartnerWidgetData>("KotshiJsonAdapter(TrackOrderPartnerWidgetData)") {

    /**
     * Each position in this table is a branch number in fromJson's when. Adding or reordering a
     * key needs the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "task_reference_id",
        "icon_url",
        "title",
        "action",
        "phone_action",
        "chat",
        "hide_chat_button"
    )

    private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(
        SpanText::class.java, emptySet(), "title"
    )

    private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(
        HomeScreenAction::class.java, emptySet(), "action"
    )

    private val phoneActionAdapter: JsonAdapter<PartnerPhoneAction> = moshi.adapter(
        PartnerPhoneAction::class.java, emptySet(), "phoneAction"
    )

    private val chatAdapter: JsonAdapter<ChatBubbleData> = moshi.adapter(
        ChatBubbleData::class.java, emptySet(), "chat"
    )

    override fun fromJson(reader: JsonReader): TrackOrderPartnerWidgetData? {
        // A top-level JSON null gives a null result rather than an exception.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var taskId: String? = null
        var iconUrl: String? = null
        var title: SpanText? = null
        var action: HomeScreenAction? = null
        var phoneAction: PartnerPhoneAction? = null
        var chat: ChatBubbleData? = null
        // hideChatButton has its own supplied flag. An absent key keeps the model's default, while
        // an explicit null or boolean overrides it.
        var hideChatButton: Boolean? = null
        var hideChatButtonSupplied: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue()
                        continue
                    }
                    taskId = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue()
                        continue
                    }
                    iconUrl = reader.nextString()
                }
                2 -> {
                    // Each nested value keeps whatever its adapter returns, including null, and is
                    // never checked afterwards. This keeps title, action, phoneAction and chat
                    // optional.
                    title = titleAdapter.fromJson(reader)
                }
                3 -> {
                    action = actionAdapter.fromJson(reader)
                }
                4 -> {
                    phoneAction = phoneActionAdapter.fromJson(reader)
                }
                5 -> {
                    chat = chatAdapter.fromJson(reader)
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else hideChatButton = reader.nextBoolean()
                    hideChatButtonSupplied = true
                }
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        var fieldErrors: StringBuilder? = null
        // Both checks run before the throw, so a body with neither key reports taskId and iconUrl
        // together in one message, each paired with its JSON key.
        if (taskId == null) fieldErrors = fieldErrors.appendNullableError("taskId", "task_reference_id")
        if (iconUrl == null) fieldErrors = fieldErrors.appendNullableError("iconUrl", "icon_url")
        if (fieldErrors != null) throw JsonDataException("$fieldErrors (at path ${reader.path})")
        // hideChatButton is not passed to the constructor. copy then replaces the default only if
        // the key was seen. For example, "hide_chat_button": true sets true, while no key keeps
        // the default.
        return TrackOrderPartnerWidgetData(
            taskId = taskId!!,
            iconUrl = iconUrl!!,
            title = title,
            action = action,
            phoneAction = phoneAction,
            chat = chat
        ).let {
            it.copy(
                hideChatButton = if (hideChatButtonSupplied) hideChatButton else it.hideChatButton
            )
        }
    }

    /**
     * A null value is written as JSON null. Otherwise every key is written by name, and under
     * Moshi's default writer settings a null property has its name dropped from the output.
     */
    override fun toJson(writer: JsonWriter, value_: TrackOrderPartnerWidgetData?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("task_reference_id")
        writer.value(value_.taskId)
        writer.name("icon_url")
        writer.value(value_.iconUrl)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("phone_action")
        phoneActionAdapter.toJson(writer, value_.phoneAction)
        writer.name("chat")
        chatAdapter.toJson(writer, value_.chat)
        writer.name("hide_chat_button")
        writer.value(value_.hideChatButton)
        writer.endObject()
    }
}
