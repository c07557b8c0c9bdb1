/*
 * Shows a title and a description that is cut to the model's line limit and followed by a tappable
 * read-more label. Tapping toggles to the full text with a read-less label. bind first shows the
 * full text unclipped, then waits for a pre-draw pass so the layout can report its line count.
 * Only when the count exceeds maxLines does setupSeeMore build the shortened text and a click
 * listener. The listener reads one shared BooleanRef to know which state is showing.
 */
package `in`.calteria.productdetails.ui.viewholders

import com.calteria.user.R
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.spannedText
import `in`.calteria.productdetails.model.ProductDescriptionWidget
import json.adapters.WidgetModel
import kotlin.jvm.internal.Ref
import logging.CrashlyticsLogger
import widget.WidgetCallback

class ProductDescriptionVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tvTitle) }
    private val tvDescription by lazy<TextView> { itemView.findViewById(R.id.tvDescription) }

    override fun bind(item: WidgetModel, callback: WidgetCallback) {
        bind(item as ProductDescriptionWidget, callback)
    }

    fun bind(model: ProductDescriptionWidget, widgetCallback: WidgetCallback) {
        tvTitle.text = model.title.text.spannedText(model.title.span)
        val string = model.message.text.spannedText(model.message.span)
        // Holders are recycled, so the listener, line limit and ellipsize left by an earlier bind
        // are cleared before the new text is measured.
        tvDescription.setOnClickListener(null)
        tvDescription.maxLines = Integer.MAX_VALUE
        tvDescription.ellipsize = null
        tvDescription.text = string

        // The text layout exists only after measuring, and doOnPreDraw runs this block once before
        // the next draw.
        tvDescription.doOnPreDraw {
            if (tvDescription.layout.lineCount <= model.maxLines) {
                return@doOnPreDraw
            }
            // This is the character index where the first line past the limit starts; with
            // maxLines 3 it is the start of the fourth line.
            val startIndexOfLastLine = tvDescription.layout.getLineStart(model.maxLines)
            tvDescription.maxLines = model.maxLines
            tvDescription.ellipsize = TextUtils.TruncateAt.END
            setupSeeMore(string, startIndexOfLastLine)
        }
    }

    private fun getSpannedString(spannableString: String, color: Int): SpannableString =
        SpannableString(spannableString).also {
            it.setSpan(ForegroundColorSpan(color), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

    private fun getTextWithReadLess(
        builder: SpannableString,
        readLess: SpannableString
    ) = SpannableStringBuilder(builder).also {
        it.append(readLess)
    }

    /**
     * Returns the first charsEllipsized characters of mainString, then builder, then ellepsize.
     * Callers pass the full text, the coloured "...", and the read-more label, in that order.
     */
    private fun processString(
        builder: SpannableString,
        mainString: SpannableString,
        ellepsize: SpannableString,
        charsEllipsized: Int
    ): SpannableStringBuilder =
        SpannableStringBuilder(mainString.subSequence(0, charsEllipsized)).also {
            it.append(builder).append(ellepsize)
        }

    private fun showReadLess(
        isReadingLess: Ref.BooleanRef,
        vh: ProductDescriptionVH,
        spannableString: String,
        builder: SpannableString,
        readLess: SpannableString,
        i: Int
    ) {
        // The collapsed state is marked here so that the next click expands the text.
        isReadingLess.element = true
        vh.tvDescription.text = vh.processString(
            vh.getSpannedString(
                spannableString,
                vh.itemView.context.getColor(R.color.atlantis)
            ),
            builder,
            readLess,
            i
        )
    }

    private fun showReadMore(
        isReadingLess: Ref.BooleanRef,
        vh: ProductDescriptionVH,
        builder: SpannableString,
        readLess: SpannableString
    ) {
        // The expanded state removes the line limit and ellipsize so that the full text and the
        // read-less label are never clipped.
        isReadingLess.element = false
        vh.tvDescription.apply {
            text = vh.getTextWithReadLess(builder, readLess)
            maxLines = Integer.MAX_VALUE
            ellipsize = null
        }
    }

    private fun setupSeeMore(builder: SpannableString, i: Int) {
        try {
            val readmore = itemView.context.getString(R.string.read_more)
            val readMoreColorSpannedString =
                getSpannedString(
                    readmore,
                    itemView.context.getColor(R.color.pumpkin)
                )
            val readless = itemView.context.getString(R.string.read_less)
            val readLessColorSpanned =
                getSpannedString(readless, itemView.context.getColor(R.color.pumpkin))

            // Leave room for the ellipsis, the read-more label and a few spare characters.
            val ellipseChaplLength = 3 + BUFFER_ELLIPSIZE_CHARS + readMoreColorSpannedString.length
            // For example, with a nine-character read-more label and i of 150, the length is 3 + 5
            // + 9 = 17. The collapsed text then keeps characters 0 to 132, followed by "..." and
            // the label.
            val ellipseEndIndex = i - ellipseChaplLength
            val isReadingLess = Ref.BooleanRef()
            // When no text would remain, the view keeps the maxLines and end ellipsize set in
            // bind, and no click listener is attached.
            if (ellipseEndIndex > 0) {
                val spannableString = "..."
                showReadLess(
                    isReadingLess,
                    this,
                    spannableString,
                    builder,
                    readMoreColorSpannedString,
                    ellipseEndIndex
                )
                tvDescription.setOnClickListener(object : View.OnClickListener {

                    private var lastClickTime: Long = 0

                    override fun onClick(v: View) {
                        // Clicks within 400 ms of the last handled click are ignored, so a double
                        // tap does not toggle twice.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                            return
                        }
                        if (isReadingLess.element) {
                            showReadMore(isReadingLess, this@ProductDescriptionVH, builder, readLessColorSpanned)
                        } else {
                            showReadLess(
                                isReadingLess,
                                this@ProductDescriptionVH,
                                spannableString,
                                builder,
                                readMoreColorSpannedString,
                                ellipseEndIndex
                            )
                        }
                        lastClickTime = SystemClock.elapsedRealtime()
                    }
                })
            }
        } catch (exp: java.lang.Exception) {
            // On any failure the view falls back to the full text, with no line limit and no click
            // handling.
            CrashlyticsLogger.error("Some error occurred setting up see more. ${exp.message}")
            tvDescription.text = builder
            tvDescription.setOnClickListener(null)
            tvDescription.maxLines = Integer.MAX_VALUE
            tvDescription.ellipsize = null
        }
    }

    companion object {
        const val LAYOUT = R.layout.layout_description
        const val BUFFER_ELLIPSIZE_CHARS = 5
    }
}
