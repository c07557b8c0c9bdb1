/*
 * Renders autocomplete suggestions as single text rows, colouring each occurrence of the typed
 * text inside the title. When both are present, it appends a join word and a green category name.
 * Row taps are pushed into a PublishSubject as (position, item) pairs, which callers observe
 * through clickStream. replaceItems swaps in a new list.
 */
package addon.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calteria.store.http.AutoCompleteListItem
import app.ui.binding.SimpleItemBinding
import java.text.Normalizer
import kotlin.math.min
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AutoCompleteAdapter(private val items: MutableList<AutoCompleteListItem> = mutableListOf())
    : RecyclerView.Adapter<AutoCompleteAdapter.AutoCompleteViewHolder>() {

    class AutoCompleteViewHolder(var binding: SimpleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AutoCompleteListItem, itemPosition: Int, clickSubject: PublishSubject<Pair<Int, AutoCompleteListItem>>) {
            // sourceString and title are asserted non-null, so an item lacking either throws here.
            binding.labelText.text = highlightMatch(item.sourceString!!, item.title!!,
                item.joinUsing, item.category)
            // The position is captured at bind time, and each bind replaces the row's previous
            // click listener.
            binding.root.setOnClickListener { clickSubject.onNext(Pair(itemPosition, item)) }
        }

        private fun highlightMatch(
            match: String,
            orig: String,
            joinUsing: String?,
            categoryName: String?
        ): SpannableString {
            // Only the title is decomposed and lowercased. match is used as given, so it is found
            // only if it is already in that folded form. Decomposition can make the folded string
            // longer than orig, so the offsets below are clamped to orig.length.
            val foldedMatch = Normalizer.normalize(orig, Normalizer.Form.NFD).lowercase(java.util.Locale.getDefault())
            var start = foldedMatch.indexOf(match)
            var end = 0
            val foreground = Color.BLACK
            val spanOrigStr = SpannableString(orig)
            val result = SpannableStringBuilder()
            // Marks every occurrence, searching again from the end of the last one: the title "Tea
            // tea" with match "tea" colours 0..3 and 4..7.
            while (start >= 0) {
                spanOrigStr.setSpan(
                    ForegroundColorSpan(foreground),
                    min(start, orig.length),
                    min(start + match.length, orig.length),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                end = min(start + match.length, orig.length)
                start = foldedMatch.indexOf(match, end)
            }
            // Both parts must be non-empty. For joinUsing "in" and category "Dairy" the text
            // becomes "<title> in Dairy" with only " Dairy" in green; otherwise the highlighted
            // title is returned alone.
            return if (!joinUsing.isNullOrEmpty() && !categoryName.isNullOrEmpty()) {
                val categoryStrag = SpannableString(" $categoryName").apply {
                    setSpan(ForegroundColorSpan(Color.parseColor("#00D290")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                result.append(spanOrigStr)
                    .append(" $joinUsing")
                    .append(categoryStrag)
                SpannableString.valueOf(result)
            } else spanOrigStr
        }
    }

    fun replaceItems(items: ArrayList<AutoCompleteListItem>) {
        this.items.clear()
        this.items.addAll(items)
        // The new list may differ in size, so the whole data set is signalled as changed.
        notifyDataSetChanged()
    }

    private val clickSubject = PublishSubject.create<Pair<Int, AutoCompleteListItem>>()
    /**
     * hide() exposes the subject only as an Observable, so subscribers cannot emit clicks
     * themselves.
     */
    val clickStream: Observable<Pair<Int, AutoCompleteListItem>> get() = clickSubject.hide()
    public override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AutoCompleteViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: AutoCompleteViewHolder, pos: Int) {
        holder.bind(items[pos], pos, clickSubject)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoCompleteViewHolder =
            AutoCompleteViewHolder(SimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
