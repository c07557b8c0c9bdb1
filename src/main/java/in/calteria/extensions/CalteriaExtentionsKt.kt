/*
 * Shared helpers for null and platform-version checks, colour parsing, styled text, deep-link
 * query extraction, Rx pacing and disposal, raw stream reading, Unicode escape expansion and typed
 * Intent or Bundle extras. Styled text is built by spannedText: it clamps each ItemModels range to
 * the string and then stacks colour, size, underline, font and kerning spans. Colours go through
 * toArgb, font names through fontResourceId, and kerning through KerningSpan. addSpanBullet joins
 * the lines first and then passes each one to addBullet. No helper keeps state of its own;
 * getDeepLinkData logs to Analytics, and removeFunnelId and readChar act on their receiver.
 */
@file:JvmName("CalteriaExtentionsKt")

package `in`.calteria.extensions

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import com.calteria.obvetec.R
import com.calteria.utils.Analytics

import java.io.InputStream
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import logging.CrashlyticsLogger

import org.json.JSONException
import org.json.JSONObject

import io.reactivex.Observable

import spans.ItemModels

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun isNull(value: Any?) = value == null

fun isNotNull(value: Any?) = !isNull(value)

/**
 * The JvmName is required because this extension and the top-level isNull(Any?) would otherwise
 * both compile to the same static isNull(Object) signature.
 */
@JvmName("isNullReceiver")
fun Any?.isNull(): Boolean = isNull(this)

@JvmName("isNotNullReceiver")
fun Any?.isNotNull(): Boolean = !isNull(this)

fun isAndroid12OrHigher() =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

fun isAndroid13OrHigher() =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun addSpanBullet(textView: AppCompatTextView, list: List<String>) {
    val lineSeparator = System.lineSeparator()
    // Items are joined with the platform line separator, with none after the last item, so each
    // item becomes its own paragraph for BulletSpan.
    val spanString = list.foldIndexed(StringBuilder()) { index, acc, lineStr ->
        if (index != list.lastIndex) {
            acc.append("$lineStr$lineSeparator")
        } else {
            acc.append(lineStr)
        }
    }.toString()
    val spannable = SpannableString(spanString)
    list.forEach {
        addBullet(
            textView.context,
            spannable,
            it,
            spanString,
        )
    }

    textView.text = spannable
}

private fun addBullet(
    context: Context,
    spannable: SpannableString,
    item: String,
    spanString: String,
) {
    // indexOf returns the first match, so an item that repeats or contains an earlier item puts
    // its bullet at that earlier position.
    spanString.indexOf(item).also {
        // The span covers only the item's first character, and BulletSpan then styles the whole
        // paragraph that holds it.
        spannable.setSpan(
            BulletSpan(
                BULLET_GAP_WIDTH,
                context.resources.getColor(R.color.black),
            ),
            it,
            (it + 1),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}

/**
 * Maps a font name to its font resource id, falling back to Gilroy Medium.
 */
fun String.fontResourceId(): Int {
    // Matching ignores case, so "Gilroy-Bold" and "gilroy-bold" resolve to the same font;
    // "gilroy-normal" shares the regular font.
    return when (this.lowercase(Locale.ROOT)) {
        "montserrat-bold" -> R.font.montserrat_bold
        "montserrat-extrabold" -> R.font.montserrat_extrabold
        "gilroy-bold" -> R.font.gilroy_bold
        "gilroy-regular" -> R.font.gilroy_regular
        "sora-bold" -> R.font.sora_bold
        "gilroy-medium" -> R.font.gilroy_medium
        "gilroy-normal" -> R.font.gilroy_regular
        "gilroy-semibold" -> R.font.gilroy_semi_bold
        "gilroy-mediumitalic" -> R.font.gilroy_medium_italic
        "sora-regular" -> R.font.sora_regular
        else -> R.font.gilroy_medium
    }
}

/**
 * A nine-character input such as "#11223344" becomes "44112233" and then "#44112233". Null, empty
 * or unparsable input yields the colour of defaultValue.
 */
fun String?.toArgb(defaultValue: String = "#434A57"): Int {
    return try {
        // Moves a trailing alpha pair (#RRGGBBAA) to the front (AARRGGBB)
        var color = if (isNotNullAndNotEmpty(this) && this != null && this.length == 9) {
            this.takeLast(2) + this.drop(1).dropLast(2)
        } else {
            this
        }.let {
        if (it.isNullOrEmpty()) {
            defaultValue
        } else if (it.startsWith("#")) {
            it
        } else {
            "#$it"
        }
        }
        Color.parseColor(color)
    } catch (e: Exception) {
        Color.parseColor(defaultValue)
    }
}

private fun setKerningToSpan(
    spannable: SpannableString,
    startRange: Int,
    endRange: Int,
    kerning: Float,
    fontSize: Double?,
) {
    spannable.setSpan(
        KerningSpan(kerning, fontSize),
        startRange,
        endRange,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
}

fun String?.spannedText(spans: List<ItemModels>?, context: Context? = null): SpannableString {
    return if (this == null) {
        SpannableString("")
    } else {
        val spannableString = SpannableString(this)
        spans?.forEach { spanData ->
            if (isNotNull(spanData) && isNotNullAndNotEmpty(spanData.spanColor()) &&
                isNotNull(spanData.startSpan()) && isNotNull(spanData.endSpan())
            ) {
                // The range is clamped into the text. For example, start -3 and end 50 on a
                // 10-character string give 0..10, and a range that ends up empty or reversed is
                // skipped.
                val startRange = max(spanData.startSpan() ?: 0, 0)
                val endRange = min(spanData.endSpan() ?: length, length)
                if (startRange < endRange) {
                    val color = spanData.spanColor().toArgb("#000000")
                    spannableString.setSpan(ForegroundColorSpan(color), startRange, endRange, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    if (isNotNull(spanData.fontSize())) {
                        // The size is treated as dp because the second argument of
                        // AbsoluteSizeSpan is true, and any fraction is truncated by toInt.
                        spannableString.setSpan(
                            AbsoluteSizeSpan(spanData.fontSize()!!.toInt(), true),
                            startRange,
                            endRange,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                        )
                    }
                    if (spanData.underline() == true) {
                        spannableString.setSpan(
                            UnderlineSpan(),
                            startRange,
                            endRange,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                        )
                    }
                    if (isNotNull(spanData.fontName()) &&
                        isNotNull(context)
                    ) {
                        val font = ResourcesCompat.getFont(context!!, spanData.fontName()!!.fontResourceId())
                        val styledFont = Typeface.create(font, Typeface.NORMAL)
                        // On API 28 and above the typeface itself is applied; below that, only its
                        // style (NORMAL) is applied, not the font family.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            spannableString.setSpan(TypefaceSpan(styledFont), startRange, endRange, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        } else {
                            spannableString.setSpan(StyleSpan(styledFont.style), startRange, endRange, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    }
                    // The kerning value is divided by fontSize inside KerningSpan, so both values
                    // must use the same unit.
                    spanData.kerning()?.let {
                        setKerningToSpan(spannableString, startRange, endRange, it.toFloat(), fontSize = spanData.fontSize())
                    }
                }
            }
        }
        spannableString
    }
}

@JvmName("spannedTextOf")
fun spannedText(text: String?, spans: List<ItemModels>?, context: Context? = null): SpannableString =
    text.spannedText(spans, context)

/**
 * Same as toArgb but without moving the alpha pair: a missing '#' is added, and empty or
 * unparsable input gives the default's colour.
 */
fun parseColorSafe(color: String?, default: String = "#434A57"): Int {
    return try {
        Color.parseColor(
            if (color.isNullOrEmpty()) {
                default
            } else if (color.startsWith("#")) {
                color
            } else {
                "#$color"
            },
        )
    } catch (e: Exception) {
        Color.parseColor(default)
    }
}

@JvmName("parseColorSafeReceiver")
fun String?.parseColorSafe(default: String = "#434A57"): Int = parseColorSafe(this, default)

fun getDeepLinkData(deepLink: String?): String {
    val deeplinkURL = deepLink?.let { Uri.parse(it) }
    deeplinkURL?.toString()?.let { Analytics.logDeepLink(it, null) }
    val deeplinkParams: Set<String>? = deeplinkURL?.queryParameterNames
    val data = JSONObject()
    deeplinkParams?.forEach {
        val value: String? = deeplinkURL?.getQueryParameter(it)
        try {
            data.put(it, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    try {
        if (!data.has("root")) {
            data.put("root", "dz")
        }
    } catch (ex: JSONException) {
        ex.printStackTrace()
    }
    return data.toString()
}

/**
 * A null receiver is skipped; otherwise the composite takes over disposing it.
 */
fun Disposable?.addToDispose(disposable: CompositeDisposable) {
    this?.let {
        disposable.add(it)
    }
}

/**
 * Pairs every item with a tick of an interval, so items are emitted no faster than the interval.
 */
fun <T> Observable<T>.delayEach(initialDelay: Long, period: Long, timeUnit: TimeUnit): Observable<T> =
    Observable.zip(
        this,
        Observable.interval(initialDelay, period, timeUnit),
    ) { item, _ -> item }

/**
 * Each byte read is cast straight to a Char, with no charset decoding. Reading stops once
 * available() reports 0, and the last byte read is appended after the loop.
 */
fun InputStream.readChar(): String {
    val stringBuilder = StringBuilder()
    var character = this.read()
    do {
        if (character != -1) stringBuilder.append(character.toChar())
        character = this.read()
    } while (this.available() > 0)

    if (character != -1) stringBuilder.append(character.toChar())
    return stringBuilder.toString()
}

/**
 * Masking with 0xFFFFFF drops the alpha byte, so 0xFF112233 gives "#112233".
 */
fun getColorString(color: Int) = String.format("#%06X", 0xFFFFFF and color)

fun Map<String, String>?.removeFunnelId(): Map<String, String>? {
    val map = this
    map?.let {
        // The key is removed from the receiver itself, so anyone holding the same map sees the
        // change, and the same instance is returned.
        if (it.containsKey("funnel_id")) {
            (it as MutableMap<String, String>).remove("funnel_id")
        }
    }
    return map
}

/**
 * Only the upper bound is compared, so a negative index also returns true.
 */
fun <E> List<E>.checkIndexBound(index: Int): Boolean {
    return index < this.size
}

fun String.parseStringWithUnicode(): String {
    try {
        if (isNullOrEmpty(this)) return ""
        var initText = ""
        var index = 0
        while (index < this.length) {
            // "U+XXXXX" is replaced by the character with that hex code point
            if (this[index] == 'U' &&
                index + 1 < length && this[index + 1] == '+' &&
                index + 6 < length
            ) {
                // Exactly five hex digits are taken; "U+1F600" becomes the code point 0x1F600.
                // Fewer digits followed by other text fail to parse and send control to the catch
                // block.
                val unicode = this.subSequence(index + 2, index + 7).toString()
                index += 7
                initText += String(Character.toChars(unicode.toInt(16)))
                continue
            }
            initText += this[index]
            index++
        }
        return initText
    } catch (e: Exception) {
        CrashlyticsLogger.logger.recordError(e)
        // On any failure the error is recorded and the input is returned unchanged, not the partly
        // expanded text.
        return this
    }
}

/**
 * BulletSpan reads this gap in pixels.
 */
private const val BULLET_GAP_WIDTH = 20

/**
 * API 33 and above use the typed lookup; below that, the deprecated lookup is safe-cast, so a
 * value of another type yields null.
 */
inline fun <reified T : Parcelable> Intent.getParcelableCompat(key: String, mClass: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, mClass)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String, mClass: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, mClass)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }
}


inline fun <reified T : Serializable> Intent.getSerializableCompat(key: String, mClass: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, mClass)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key) as? T
    }
}


inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String, mClass: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, mClass)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }
}
/**
 * Both branch values are evaluated before the call, unlike a plain if-expression.
 */
inline fun <T> conditional(cond: Boolean, right: T, left: T) =
    if (cond) right else left

inline fun <T> conditionalNull(cond: Boolean, right: T, left: T) =
    if (cond) right else left


/**
 * Elements are compared pairwise in iteration order with ==, so two sets holding the same items in
 * a different order can compare unequal. The lazy sequence stops at the first mismatch.
 */
fun <T> Collection<T?>.deepEqualTo(other: Collection<T?>): Boolean {
    if (this === other) return true // Fast path for same reference
    if (size != other.size) return false // Size mismatch

    val areNotEqual = this.asSequence().zip(other.asSequence()).map { (a, b) -> a == b }.contains(false)
    if (areNotEqual) return false

    return true
}
