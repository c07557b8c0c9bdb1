/*
 * Builds the display texts for the PnD screen from JSON strings in ConfigPreferences, using string
 * resources whenever a value is missing. The page config and category selection are parsed with
 * one shared Gson instance through fastLazy delegates, while the legal terms are read and parsed
 * again on every getTnc call. getTnc joins the legal text and link text and makes only the link
 * part coloured and tappable; a tap opens WebActivity at the terms URL.
 */
package `in`.calteria.pnd.config

import com.calteria.user.R
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.calteria.pojo.CategorySelection
import com.calteria.pojo.LegalTerms
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.PndPageConfig
import com.google.gson.Gson
import arrow.core.Either
import app.functional.Result2
import `in`.calteria.extensions.fastLazy
import `in`.calteria.pnd.tnc.WebActivity
import logging.AppLogger

internal class SharedPrefsPndConfiguration(
    private val context: Context
) : PndConfiguration {

    private val gson = Gson()
    /**
     * A null preference string gives a null config, which makes getTitle and getSubtitle return
     * their resource defaults.
     */
    private val pndPageConfig: PndPageConfig? by fastLazy {
        ConfigPreferences.pndPageConfig?.let { gson.fromJson(it, PndPageConfig::class.java) }
    }
    private val pndCategoriesSelection: CategorySelection? by fastLazy {
        ConfigPreferences.getPndCategoriesSelection()
            ?.let { gson.fromJson(it, CategorySelection::class.java) }
    }

    /**
     * Resource-backed terms, used whenever the stored legal terms cannot be parsed.
     */
    private fun getFallbackLegalTerms(): LegalTerms {
        return LegalTerms(
            legal_tnc_text = context.getString(R.string.pnd_fallback_legal_text),
            tnc_link_text = context.getString(R.string.pnd_fallback_tnc_link_text),
            tnc_url = context.getString(R.string.pnd_fallback_tnc_url)
        )
    }

    private fun getLegalTerms(): LegalTerms {
        val legalTerms = ConfigPreferences.getPndLegalTerms()
        val safeLegalTerms: Result2<LegalTerms> = try {
            // Gson returns null for null input, so the !! turns a missing preference into an
            // exception that is caught and handled like malformed JSON.
            Result2.Success(gson.fromJson(legalTerms, LegalTerms::class.java)!!)
        } catch (e: Throwable) {
            Result2.Failure(e)
        }
        // Missing or unparsable configuration falls back to the bundled legal text
        return when (val either = safeLegalTerms.toEither()) {
            is Either.Right -> either.value
            is Either.Left -> {
                AppLogger.e(either.value, "Unable to get legal terms from PnD configuration.")
                getFallbackLegalTerms()
            }
        }
    }

    override fun getTnc(): CharSequence {
        val tncLabel = context.getString(R.string.pnd_terms_and_conditions)
        val legalTerms = getLegalTerms()
        val tncTextClickSpan = getTncClickableSpan(tncLabel, legalTerms.tnc_url)
        val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.blueFC))
        // With legal text "Read" and link text "T&C" this is "Read T&C", so indexOf gives start 5
        // and end 8; indexOf takes the first match, so the span lands on the link only if that
        // text does not also appear earlier.
        val spannableText = "${legalTerms.legal_tnc_text} ${legalTerms.tnc_link_text}"
        return SpannableStringBuilder(spannableText).apply {
            val startIndex = spannableText.indexOf(legalTerms.tnc_link_text)
            val endIndex = startIndex + legalTerms.tnc_link_text.length
            setSpan(tncTextClickSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun getTncClickableSpan(
        title: String,
        url: String
    ) = object : ClickableSpan() {
        // The page title is the generic terms label resource, not the configured link text.
        override fun onClick(widget: View) {
            WebActivity.start(context, WebActivity.WebScreenData(title, url, false))
        }
    }

    /**
     * Without a stored selection no content options are offered.
     */
    override fun getAvailablePackageContents(): List<String> = pndCategoriesSelection?.categories
        ?: emptyList()

    override fun getAvailablePackageContentsTitle(): String {
        return pndCategoriesSelection?.categoriesTitle
            ?: context.getString(R.string.select_package_contents)
    }

    override fun getSubtitle(): String {
        return pndPageConfig?.subtitle
            ?: context.getString(R.string.on_demand_local_courier)
    }

    override fun getTitle(): String {
        return pndPageConfig?.title
            ?: context.getString(R.string.send_package)
    }
}
