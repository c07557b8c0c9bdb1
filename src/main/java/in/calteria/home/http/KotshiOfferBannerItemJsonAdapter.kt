/*
 * Converts an OfferBannerItem to and from a JSON object with Moshi. Nested adapters handle the
 * title and subtitle span texts, the action, the event map and styling. toJson writes ten keys in
 * a fixed order. fromJson reads keys in any order, skips unknown ones and requires only id; unlike
 * the location selector adapter, a missing action is accepted here. Five properties are applied
 * through copy, and only when their key appeared, so absent keys keep the class defaults.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiOfferBannerItemJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OfferBannerItem>("KotshiJsonAdapter(OfferBannerItem)") {
    /**
     * title and subtitle share the SpanText type but get separate adapter fields, each requested
     * under its own property name for Moshi's lookup errors.
     */
    private val spanTextAdapter: JsonAdapter<SpanText?> =
        moshi.adapter(
            SpanText::class.java,
            emptySet(),
            "title",
        )
    private val subtitleAdapter: JsonAdapter<SpanText?> =
        moshi.adapter(
            SpanText::class.java,
            emptySet(),
            "subtitle",
        )
    private val actionAdapter: JsonAdapter<HomeScreenAction?> =
        moshi.adapter(
            HomeScreenAction::class.java,
            emptySet(),
            "action",
        )
    private val eventMapAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                kotlin.collections.Map::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
            ),
            emptySet(),
            "eventMeta",
        )
    private val customStylingAdapter: JsonAdapter<CustomStyling?> =
        moshi.adapter(
            CustomStyling::class.java,
            emptySet(),
            "styling",
        )

    /**
     * The order must match the numbered when branches in fromJson. "is_coupon_associated" is
     * snake_case while the other keys are camelCase, so renaming the Kotlin property does not
     * change this wire name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "subtitle",
            "imageUrl",
            "is_coupon_associated",
            "action",
            "type",
            "disable",
            "eventMeta",
            "styling",
        )

    override fun toJson(
        writer: JsonWriter,
        `value`: OfferBannerItem?,
    ) {
        if (`value` == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // isCouponAssociated is written as "is_coupon_associated", viewTypeForBaseAdapter as
        // "type" and disabled as "disable".
        writer.name("id")
        writer.value(`value`.id)
        writer.name("title")
        spanTextAdapter.toJson(writer, `value`.title)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, `value`.subtitle)
        writer.name("imageUrl")
        writer.value(`value`.imageUrl)
        writer.name("is_coupon_associated")
        writer.value(`value`.isCouponAssociated)
        writer.name("action")
        actionAdapter.toJson(writer, `value`.action)
        writer.name("type")
        writer.value(`value`.viewTypeForBaseAdapter)
        writer.name("disable")
        writer.value(`value`.disabled)
        writer.name("eventMeta")
        eventMapAdapter.toJson(writer, `value`.eventMeta)
        writer.name("styling")
        customStylingAdapter.toJson(writer, `value`.styling)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OfferBannerItem? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<OfferBannerItem>()
        }
        // Loaded flags exist only for the five properties set through copy. The rest go straight
        // into the constructor, where null and absent are treated the same.
        var id: String? = null
        var title: SpanText? = null
        var subtitle: SpanText? = null
        var imageUrl: String? = null
        var action: HomeScreenAction? = null
        var isCouponAssociated: Boolean? = null
        var viewTypeForBaseAdapter: String? = null
        var disabled: Boolean? = null
        var eventMeta: Map<String, String>? = null
        var styling: CustomStyling? = null
        var isCouponAssociatedLoaded = false
        var viewTypeForBaseAdapterLoaded = false
        var disabledLoaded = false
        var eventMapLoaded = false
        var stylingLoaded = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextString()
                    }
                }
                1 -> {
                    // JSON null handling for title and subtitle is left to the SpanText adapters,
                    // and whatever they return is passed on unchanged.
                    title = spanTextAdapter.fromJson(reader)
                }
                2 -> {
                    subtitle = subtitleAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageUrl = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isCouponAssociated = reader.nextBoolean()
                    }
                    // The flag is set even when the value was null, so an explicit null replaces
                    // the class default with null.
                    isCouponAssociatedLoaded = true
                }
                5 -> {
                    // Action is optional here: a null or missing value reaches the constructor as
                    // null without an error.
                    action = actionAdapter.fromJson(reader)
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                    viewTypeForBaseAdapterLoaded = true
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                    disabledLoaded = true
                }
                8 -> {
                    eventMeta = eventMapAdapter.fromJson(reader)
                    eventMapLoaded = true
                }
                9 -> {
                    styling = customStylingAdapter.fromJson(reader)
                    stylingLoaded = true
                }
                -1 -> {
                    // A key not in options has its name and value skipped, so unknown keys are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is the only required value. A missing id or "id": null throws a JsonDataException
        // naming "id", followed by the reader path.
        var errorBuilder: StringBuilder? = null
        if (id == null) {
            errorBuilder = errorBuilder.appendNullableError("id")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.getPath()).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // id!! cannot fail because the check above throws first when id is null.
        var result =
            OfferBannerItem(
                id = id!!,
                title = title,
                subtitle = subtitle,
                imageUrl = imageUrl,
                action = action,
            )

        // Properties with defaults are only overridden when their key was present
        return result.copy(
            isCouponAssociated = if (isCouponAssociatedLoaded) isCouponAssociated else result.isCouponAssociated,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapterLoaded) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter,
            disabled = if (disabledLoaded) disabled else result.disabled,
            eventMeta = if (eventMapLoaded) eventMeta else result.eventMeta,
            styling = if (stylingLoaded) styling else result.styling,
        )
    }
}
