/*
 * Displays a screen telling the user contact access is missing, with a toolbar that shows an up
 * arrow and no title. Tapping the action button records a click and hands control to the host
 * activity, which must implement OnNoContactPermissionFragmentListener or attaching fails. The
 * listener is held only between onAttach and onDetach, and a page view is recorded once the view
 * is created.
 */
package `in`.calteria.dunzocashpage.contacts

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calteria.user.R
import com.calteria.utils.Analytics
import android.widget.Button
import androidx.appcompat.widget.Toolbar

class NoContactPermissionFragment : Fragment() {

    private var listener: OnNoContactPermissionFragmentListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_no_contact_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        // The click is logged before the host is asked to open the settings.
        view.findViewById<Button>(R.id.actionButton).setOnClickListener {
            Analytics.trackClick(SOURCE_PAGE, null)
            listener!!.onOpenContactPermissionSettings()
        }

        Analytics.trackView(SOURCE_PAGE, null)
    }

    private fun initToolbar() {
        // The cast assumes the host is an AppCompatActivity; any other activity throws
        // ClassCastException here.
        val appCompatActivity = activity as AppCompatActivity
        // requireView succeeds because this runs from onViewCreated, after the layout is inflated.
        appCompatActivity.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbarNoContactPermission))
        appCompatActivity.supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnNoContactPermissionFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnNoContactPermissionFragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the fragment from holding on to the old activity.
        listener = null
    }

    interface OnNoContactPermissionFragmentListener {
        fun onOpenContactPermissionSettings()
    }

    companion object {
        /**
         * One source name is shared by both the view and click analytics events.
         */
        const val SOURCE_PAGE = "dz_cash_contact_permission_modal_load"

        @JvmStatic
        fun newInstance(): NoContactPermissionFragment {
            val fragment = NoContactPermissionFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
