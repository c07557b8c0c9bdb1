/*
 * Builds a category picker view: a RecyclerView backed by CategorySelectionAdaptor, plus done and
 * cancel buttons. getView inflates the layout, creates the adaptor and sets the done button's
 * state once. After that, each item click reported by the adaptor updates the button again. The
 * buttons report back through CategoryChooserCallbacks.
 */
package `in`.calteria.others

import com.calteria.user.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.user.databinding.OthersCategoryChooserBinding

class OthersCategoryChooseView {
    var categoryAdaptor: CategorySelectionAdaptor? = null

    /**
     * Enables the done button with the red background only when the adaptor returns a non-empty
     * selection. Otherwise it disables the button with the grey background, and a null adaptor
     * counts as empty.
     */
    private fun setNextButton(view: View, callbacks: CategoryChooserCallbacks, context: Context) {
        val selectedList = categoryAdaptor?.getSelectedList()

        val next = view.findViewById<View>(R.id.done_button)
        // If done_button is not a TextView, every button update below is skipped.
        val nextButton = if (next is TextView) next else null
        if (selectedList.isNullOrEmpty()) {
            nextButton?.isEnabled = false
            nextButton?.setBackground(context.resources.getDrawable(R.drawable.ic_round_rect_grey))
        } else {
            nextButton?.isEnabled = true
            nextButton?.setBackground(context.resources.getDrawable(R.drawable.ic_round_rect_red))
        }
        // The listener is set again on each update, so a click reports the list read at the latest
        // update, or an empty list when that was null.
        nextButton?.setOnClickListener { callbacks.onDoneClicked(selectedList ?: emptyList()) }
    }

    fun getView(
        context: Context,
        selectedCategories: String,
        categoriesList: List<String>,
        callbacks: CategoryChooserCallbacks
    ): View {
        val binding = OthersCategoryChooserBinding.inflate(LayoutInflater.from(context), null, false)
        val view = binding.root

        // Each call replaces the stored adaptor.
        categoryAdaptor = CategorySelectionAdaptor(context, categoriesList, selectedCategories, object : CategorySelectionAdaptor.Callbacks {
            override fun onItemClicked() {
                setNextButton(view, callbacks, context)
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = categoryAdaptor

        setNextButton(view, callbacks, context)
        binding.cancelButton.setOnClickListener { callbacks.onCancelClicked() }

        return binding.root
    }

    interface CategoryChooserCallbacks {
        fun onDoneClicked(selectedCategories: List<String>)
        fun onCancelClicked()
    }
}
