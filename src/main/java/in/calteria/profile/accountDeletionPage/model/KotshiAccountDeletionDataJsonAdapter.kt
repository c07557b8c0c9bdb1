/*
 * Converts AccountDeletionData to and from JSON with Moshi, handing each property to a nested
 * adapter that the Moshi instance supplies when this adapter is built. toJson writes the six keys
 * in a fixed order, while fromJson accepts them in any order, matches each name against a prebuilt
 * Options table and skips unknown keys. Once the object ends, title and widgets are checked as
 * required, and any that are missing are reported together in one JsonDataException; the other
 * four properties may stay null.
 */
package `in`.calteria.profile.accountDeletionPage.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.profile.accountDeletionPage.model.AccountDeletionData.Companion.AccountDeletionState
import `in`.calteria.profile.accountSettingsPage.model.BaseAccountDeletionModel
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAccountDeletionDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AccountDeletionData>("KotshiJsonAdapter(AccountDeletionData)") {

    private val titleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, emptySet(), "title")

    private val subtitleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, emptySet(), "subtitle")

    private val widgetsAdapter: JsonAdapter<List<BaseAccountDeletionModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BaseAccountDeletionModel::class.java), emptySet(), "widgets")

    private val footerAdapter: JsonAdapter<BaseAccountDeletionModel?> = moshi.adapter(BaseAccountDeletionModel::class.java, emptySet(), "footer")

    private val deleteConfirmationPopupDataAdapter: JsonAdapter<PopupData?> = moshi.adapter(PopupData::class.java, emptySet(), "deleteConfirmationPopupData")

    private val stateAdapter: JsonAdapter<AccountDeletionState?> = moshi.adapter(AccountDeletionState::class.java, emptySet(), "state")

    /**
     * The order of these names fixes the indexes that selectName returns, so it must stay aligned
     * with the 0 to 5 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "widgets", "footer", "deleteConfirmationPopupData", "state")

    /**
     * A null object is written as a JSON null rather than an empty object; otherwise every key is
     * named before its adapter runs, even for null values, and whether a null pair reaches the
     * output is left to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, data: AccountDeletionData?) {
        writer.apply {
            if (data == null) {
                nullValue()
                return
            }
            beginObject()
            name("title")
            titleAdapter.toJson(writer, data.title)
            name("subtitle")
            subtitleAdapter.toJson(writer, data.subtitle)
            name("widgets")
            widgetsAdapter.toJson(writer, data.widgets)
            name("footer")
            footerAdapter.toJson(writer, data.footer)
            name("deleteConfirmationPopupData")
            deleteConfirmationPopupDataAdapter.toJson(writer, data.deleteConfirmationPopupData)
            name("state")
            stateAdapter.toJson(writer, data.state)
            endObject()
        }
    }

    override fun fromJson(reader: JsonReader): AccountDeletionData? {
        var title: SpanText? = null
        var subtitle: SpanText? = null
        var widgets: List<BaseAccountDeletionModel>? = null
        var footer: BaseAccountDeletionModel? = null
        var deleteConfirmationPopupData: PopupData? = null
        var state: AccountDeletionState? = null
        reader.apply {
            // A top-level JSON null is consumed and returned as null instead of failing on
            // beginObject.
            if (peek() == JsonReader.Token.NULL) return nextNull()
            beginObject()
            while (hasNext()) {
                // A key repeated in the input is read again, and the later value replaces the
                // earlier one.
                when (selectName(options)) {
                    -1 -> {
                        // selectName leaves an unmatched name unread, so the name must be skipped
                        // before its value.
                        skipName()
                        skipValue()
                    }
                    0 -> title = titleAdapter.fromJson(reader)

                    1 -> subtitle = subtitleAdapter.fromJson(reader)

                    2 -> widgets = widgetsAdapter.fromJson(reader)

                    3 -> footer = footerAdapter.fromJson(reader)

                    4 -> deleteConfirmationPopupData = deleteConfirmationPopupDataAdapter.fromJson(reader)

                    5 -> state = stateAdapter.fromJson(reader)
                }
            }
            endObject()
            // Errors are gathered first, so an object lacking both title and widgets names both
            // properties in a single message, followed by the reader's path.
            var exception: StringBuilder? = null
            if (title == null) exception = exception.appendNullableError("title")
            if (widgets == null) exception = exception.appendNullableError("widgets")
            if (exception != null) {
                exception.append(" (at path ").append(path).append(')')
                throw JsonDataException(exception.toString())
            }
            // The non-null assertions cannot fail here, because the checks above have already
            // thrown if either value was null.
            return AccountDeletionData(
                    title!!,
                    subtitle,
                    widgets!!,
                    footer,
                    deleteConfirmationPopupData,
                    state
            )
        }
    }
}
