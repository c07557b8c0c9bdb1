/*
 * Converts the Gyan widget's data block, made of a visible card count, an aspect ratio, a header
 * and a list of cards, between JSON and CalteriaGyanWidget.CalteriaGyanData. The header uses a
 * SpanText adapter, and the cards use Moshi's List adapter for the card type. visible_card_count,
 * aspect_ratio and cards are required; header may be missing or null. Missing required fields are
 * gathered after the whole object is read and reported together in one JsonDataException that
 * carries the reader path.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [CalteriaGyanWidget.CalteriaGyanData].
 */
internal class KotshiCalteriaGyanWidget_CalteriaGyanDataJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<CalteriaGyanWidget.CalteriaGyanData>("KotshiJsonAdapter(CalteriaGyanWidget.CalteriaGyanData)") {
  private val headerAdapter: JsonAdapter<SpanText> =
      moshi.adapter(SpanText::class.java, emptySet(), "header")

  /**
   * The parameterized type List<CalteriaGyanCard> makes Moshi build a list adapter for that
   * element type.
   */
  private val cardsAdapter: JsonAdapter<List<CalteriaGyanWidget.CalteriaGyanCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CalteriaGyanWidget.CalteriaGyanCard::class.java), emptySet(), "cards")

  private val options: JsonReader.Options = JsonReader.Options.of("visible_card_count", "aspect_ratio", "header",
      "cards")

  override fun fromJson(reader: JsonReader): CalteriaGyanWidget.CalteriaGyanData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    // 0f is only a placeholder; because 0 is also a real value, the IsPresent flags, not these
    // numbers, record whether a key was read.
    var visibleCardCount = 0f
    var aspectRatio = 0f
    var header: SpanText? = null
    var cards: List<CalteriaGyanWidget.CalteriaGyanCard>? = null
    // Stays null while nothing is wrong; each appendNullableError call returns a builder with one
    // more missing field added, so a single message can name several fields.
    var allowNull: StringBuilder? = null
    var visibleCardCountIsPresent = false
    var aspectRatioIsPresent = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null count is skipped and the flag stays false, so {"visible_card_count": null,
          // "aspect_ratio": 1.5, "cards": []} fails later, naming visibleCardCount.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            visibleCardCount = reader.nextFloat()
            visibleCardCountIsPresent = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            aspectRatio = reader.nextFloat()
            aspectRatioIsPresent = true
          }
        }
        2 -> {
          header = headerAdapter.fromJson(reader)
        }
        3 -> {
          cards = cardsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The two-argument form passes both the Kotlin property name and its JSON key.
    if (visibleCardCountIsPresent.not()) {
      allowNull = allowNull.appendNullableError("visibleCardCount", "visible_card_count")
    }
    if (aspectRatioIsPresent.not()) {
      allowNull = allowNull.appendNullableError("aspectRatio", "aspect_ratio")
    }
    // Covers both an absent cards key and an explicit "cards": null; an empty array passes.
    if (cards == null) {
      allowNull = allowNull.appendNullableError("cards")
    }
    // Thrown only after endObject, so the reported path is the path after the whole object has
    // been read.
    allowNull?.let { throw JsonDataException(it.append(" (at path ${reader.path})").toString()) }
    return CalteriaGyanWidget.CalteriaGyanData(
        visibleCardCount = visibleCardCount,
        aspectRatio = aspectRatio,
        header = header,
        cards = cards!!
    )
  }

  override fun toJson(writer: JsonWriter, value: CalteriaGyanWidget.CalteriaGyanData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("visible_card_count")
    writer.value(value.visibleCardCount)
    writer.name("aspect_ratio")
    writer.value(value.aspectRatio)
    writer.name("header")
    headerAdapter.toJson(writer, value.header)
    writer.name("cards")
    cardsAdapter.toJson(writer, value.cards)
    writer.endObject()
  }
}
