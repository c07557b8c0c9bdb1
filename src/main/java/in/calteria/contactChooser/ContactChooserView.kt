/*
 * Builds a contact picker view with a list of contacts, a confirm button and a cancel text. Each
 * position the adaptor passes to its callback enables or disables the confirm button. A confirm
 * click hands the adaptor's current selection to the caller.
 */
package `in`.calteria.contactChooser

import com.calteria.user.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerSectionBinding2

class ContactChooserView {

    interface Callbacks {
        fun onDoneButtonClicked(contactInfo: ContactInfo?)
        fun onCancelButtonClicked()
    }

    private var contactAdaptor: ContactChooserAdaptor? = null

    /**
     * A position of -1 means nothing is selected, so the button is disabled and shows the disabled
     * drawable; any other position enables it. The click listener is attached again on every call
     * and reads the adaptor's selection only when clicked, so the value passed on may be null.
     */
    private fun setNextButton(
        contentView: View, context: Context, position: Int, callbacks: Callbacks
    ) {
        contentView.findViewById<TextView>(R.id.action_positive).apply {
            if (position == -1) {
                isEnabled = false;
                setBackgroundDrawable(context.resources.getDrawable(R.drawable.black_button_disable))
            } else {
                isEnabled = true
                setBackgroundDrawable(context.resources.getDrawable(R.drawable.black_button_enable))
            }
            setOnClickListener {
                callbacks.onDoneButtonClicked(contactAdaptor?.selecteditem)
            }
        }
    }

    fun getView(context: Context, contactList: List<ContactInfo>, callbacks: Callbacks): View {
        val binding = RecyclerSectionBinding2.inflate(
            LayoutInflater.from(context), null, false
        )
        val contentView = binding.root
        contactAdaptor = ContactChooserAdaptor(context, contactList) {
            setNextButton(contentView, context, it, callbacks)
        }
        binding.itemsList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = contactAdaptor
        }
        // The button starts disabled until the adaptor reports a position.
        setNextButton(contentView, context, -1, callbacks)

        binding.primaryText.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    callbacks.onCancelButtonClicked()
                }
            })
        }
        return contentView
    }


}
