/*
 * Converts one Gyan card between JSON and a CalteriaGyanWidget.CalteriaGyanCard using Moshi's
 * streaming reader and writer. The gradient, right image, title, subtitle, primary action and
 * action button are each handed to an adapter fetched from the Moshi instance once, at
 * construction. Only background_image_url is read and written directly, as a string. Every field
 * is optional: a missing key leaves that property null and never raises an error. Writing emits
 * the seven keys in the same order as the options table used for reading.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [CalteriaGyanWidget.CalteriaGyanCard].
 */
internal class KotshiCalteriaGyanWidget_CalteriaGyanCardJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<CalteriaGyanWidget.CalteriaGyanCard>("KotshiJsonAdapter(CalteriaGyanWidget.CalteriaGyanCard)") {
  /**
   * Each nested adapter is looked up once and reused for every card; the last argument is the
   * property name Moshi attaches to this lookup.
   */
  private val gradientAdapter: JsonAdapter<CalteriaGyanWidget.CalteriaGyanBackgroundGradient> =
      moshi.adapter(CalteriaGyanWidget.CalteriaGyanBackgroundGradient::class.java, emptySet(), "gradient")

  private val rightImageAdapter: JsonAdapter<CalteriaGyanWidget.CalteriaGyanRightImage> =
      moshi.adapter(CalteriaGyanWidget.CalteriaGyanRightImage::class.java, emptySet(), "rightImage")

  private val titleAdapter: JsonAdapter<SpanText> =
      moshi.adapter(SpanText::class.java, emptySet(), "title")

  private val subtitleAdapter: JsonAdapter<SpanText> =
      moshi.adapter(SpanText::class.java, emptySet(), "subtitle")

  private val primaryActionAdapter: JsonAdapter<HomeScreenAction> =
      moshi.adapter(HomeScreenAction::class.java, emptySet(), "primaryAction")

  private val actionButtonAdapter: JsonAdapter<CalteriaGyanWidget.CalteriaGyanActionButton> =
      moshi.adapter(CalteriaGyanWidget.CalteriaGyanActionButton::class.java, emptySet(), "actionButton")

  /**
   * The position of each name here is the branch number in fromJson's when, so inserting or
   * reordering a name means renumbering those branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gradient", "background_image_url", "right_image",
      "title", "subtitle", "primary_action", "action_button")

  override fun fromJson(reader: JsonReader): CalteriaGyanWidget.CalteriaGyanCard? {
    // A top-level JSON null is consumed and returns a null card rather than an object with all
    // fields null.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    // Every local starts as null and nothing is checked after the loop, so {} decodes to a card
    // whose seven properties are all null.
    var gradient: CalteriaGyanWidget.CalteriaGyanBackgroundGradient? = null
    var backgroundImageUrl: String? = null
    var rightImage: CalteriaGyanWidget.CalteriaGyanRightImage? = null
    var title: SpanText? = null
    var subtitle: SpanText? = null
    var primaryAction: HomeScreenAction? = null
    var actionButton: CalteriaGyanWidget.CalteriaGyanActionButton? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a known key in options, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          gradient = gradientAdapter.fromJson(reader)
        }
        1 -> {
          // An explicit null is skipped so the URL stays null, because nextString would fail on a
          // null token.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else
            backgroundImageUrl = reader.nextString()
        }
        2 -> {
          rightImage = rightImageAdapter.fromJson(reader)
        }
        3 -> {
          title = titleAdapter.fromJson(reader)
        }
        4 -> {
          subtitle = subtitleAdapter.fromJson(reader)
        }
        5 -> {
          primaryAction = primaryActionAdapter.fromJson(reader)
        }
        6 -> {
          actionButton = actionButtonAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the
          // reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    // Closing the object here, after the loop has read every key, leaves the reader positioned
    // after this card for whatever adapter called it.
    reader.endObject()
    return CalteriaGyanWidget.CalteriaGyanCard(
        gradient = gradient,
        backgroundImageUrl = backgroundImageUrl,
        rightImage = rightImage,
        title = title,
        subtitle = subtitle,
        primaryAction = primaryAction,
        actionButton = actionButton
    )
  }

  override fun toJson(writer: JsonWriter, value: CalteriaGyanWidget.CalteriaGyanCard?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Keys are written in a fixed order regardless of the order they arrived in when read.
    writer.beginObject()
    writer.name("gradient")
    gradientAdapter.toJson(writer, value.gradient)
    writer.name("background_image_url")
    // The URL goes straight to the writer as a string instead of through a nested adapter.
    writer.value(value.backgroundImageUrl)
    writer.name("right_image")
    rightImageAdapter.toJson(writer, value.rightImage)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value.subtitle)
    writer.name("primary_action")
    primaryActionAdapter.toJson(writer, value.primaryAction)
    writer.name("action_button")
    actionButtonAdapter.toJson(writer, value.actionButton)
    writer.endObject()
  }
}
