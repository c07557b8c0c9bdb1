/*
 * Binds a fixed list of ErrorItems into rows, each with a remote icon, a styled title, an optional
 * composed subtitle and a divider between rows. The subtitle text is assembled from a prefix, an
 * action label title and a suffix. Each part's spans are shifted to where that part lands in the
 * combined string. Tapping a subtitle whose action label carries an action forwards that action to
 * callbacks, if any. The adapter's context is taken from the first parent seen in
 * onCreateViewHolder and is reused when styling text for every row.
 */
package `in`.calteria.errors.adapter

import com.calteria.user.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.images.ImageLoadRequest
import app.ui.binding.ListItemBinding
import com.calteria.utils.setVisibleOrGone
import `in`.core.ui.CalteriaSpan
import `in`.calteria.checkout.http.ErrorItems
import `in`.calteria.errors.OthersErrorHandlerUtil
import `in`.calteria.extensions.showWhenDataIsAvailableExtended
import `in`.calteria.extensions.spannedText

class MultiErrorAdapter(
    private val mDataList: List<ErrorItems> = emptyList(),
    private val callbacks: OthersErrorHandlerUtil.Callbacks?
) : RecyclerView.Adapter<MultiErrorAdapter.MultiErrorViewHolder>() {

    /**
     * Assigned lazily in onCreateViewHolder. bind reads it, and RecyclerView creates a holder
     * before binding it, so the context is assigned by then.
     */
    private lateinit var context: Context

    override fun onBindViewHolder(holder: MultiErrorViewHolder, position: Int) {
        holder.bind(mDataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiErrorViewHolder {
        // Only the first parent's context is kept; later parents do not replace it.
        if (!::context.isInitialized) {
            context = parent.context
        }
        val binding: ListItemBinding =
            ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)


        return MultiErrorViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    inner class MultiErrorViewHolder(val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun handleOnClick(items: ErrorItems) {


            // Recycled holders keep the previous row's listener, so it is cleared before checking
            // whether this row has an action.
            binding.subtitle.setOnClickListener(null)
            items.actionLabel?.action?.let { action ->
                binding.subtitle.setOnClickListener {
                    callbacks?.customActionClicked(action)
                }
            }
        }

        private fun setSubtitle(view: AppCompatTextView, items: ErrorItems) {

            // Prefix spans are added unshifted because the prefix starts at offset 0. A space
            // follows the prefix and the title whenever their text is non-blank, but never the
            // suffix.
            val spannedString = StringBuilder("")
            val spans = ArrayList<CalteriaSpan>()

            items.actionLabelPrefix?.let {
                val span = it.span
                if (span != null) {
                    spans.addAll(span)
                }
                spannedString.append(it.text)
                if (!it.text.isNullOrBlank()) {
                    spannedString.append(SPACE)
                }
            }

            items.actionLabel?.let {
                val title = it.title
                if (title != null) {
                    title.span?.forEach {
                        // With a prefix of "Remove" plus a space, the length is 7, so a title span
                        // of 0..4 becomes 7..11. A missing start or end counts as 0 before the
                        // shift.
                        it.copy(
                            startSpan = (it.startSpan
                                ?: 0) + spannedString.length,
                            endSpan = spannedString.length + (it.endSpan ?: 0)
                        ).let {
                            spans.add(it)
                        }
                    }
                }
                spannedString.append(it.title?.text.orEmpty())
                if (!it.title?.text.isNullOrBlank()) {
                    spannedString.append(SPACE)
                }
            }

            items.actionLabelSuffix?.let {

                val span = it.span
                if (span != null) {
                    // Suffix spans are shifted the same way, by the length after the prefix, the
                    // title and their spaces.
                    spans.addAll(span.map {
                        it.copy(
                            startSpan = (it.startSpan
                                ?: 0) + spannedString.length,
                            endSpan = spannedString.length + (it.endSpan ?: 0)
                        )
                    })
                }
                spannedString.append(it.text)
            }

            view.apply {

                // spannedText applies the collected spans to the joined string using the adapter's
                // context.
                text = spannedString.toString().spannedText(
                    spans = spans,
                    context = this@MultiErrorAdapter.context
                )
            }
        }

        fun bind(model: ErrorItems) {


            binding.icon.let {
                ImageLoadRequest.ImageRequestBuilder(it, model.imageUrl)
                    .setPlaceholder(R.drawable.im_dz_default)
                    .loadWithState()
            }

            // The title stands alone, so its own spans are applied without any offset.
            binding.title.showWhenDataIsAvailableExtended(
                model.title.text.spannedText(
                    spans = model.title.span,
                    context = context
                )
            )
            binding.subtitle.apply {
                setSubtitle(this, model)
                // Visibility is decided after setSubtitle, so a row whose composed text is empty
                // or blank hides the subtitle.
                setVisibleOrGone(!binding.subtitle.text.isNullOrBlank())
            }

            handleOnClick(model)
            // The divider shows on every row except the last, comparing bindingAdapterPosition
            // with the last index of mDataList.
            binding.divider.setVisibleOrGone(bindingAdapterPosition != (mDataList.size - 1))
        }
    }

    companion object {
        private const val SPACE = " "
    }
}
