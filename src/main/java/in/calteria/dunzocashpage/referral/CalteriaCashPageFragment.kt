/*
 * Shows the cash page as a Mobius fragment. initialModel reads the TaskSession, source and dzid
 * from the arguments. CalteriaCashPageInitLogic turns that model into a fetch, the effect handler
 * built on the injected CalteriaCashApi runs it, and CalteriaCashUpdateLogic produces the next
 * models. Each model goes through render to a renderer that holds this fragment as its
 * CalteriaCashView, whose methods switch between shimmer, list and error views. The binding exists
 * only between onViewCreated and onDestroyView, and selectedAddress is set only when initialModel
 * finds coordinates; loadCalteriaCashPage depends on both.
 */
package `in`.calteria.dunzocashpage.referral

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShimmerRecyclerBinding
import com.calteria.activities.ChatApplication
import com.calteria.pojo.Addresses
import com.calteria.preferences.ConfigPreferences
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.CalteriaPreferences
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.dunzocashpage.referral.di.DaggerCalteriaCashComponent
import `in`.calteria.dunzocashpage.referral.di.CalteriaCashModule
import `in`.calteria.dunzocashpage.widgets.CalteriaCashWidgetsAdapter
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.setVisibility
import `in`.calteria.mobius.BaseMobiusFragment
import `in`.calteria.pillion.base.NeoLocation
import `in`.calteria.task.TaskSession
import javax.inject.Inject
import logging.AppLogger

class CalteriaCashPageFragment : BaseMobiusFragment<CalteriaCashPageModel, CalteriaCashEvent, CalteriaCashPageEffect>(), CalteriaCashView,
    AnalyticsInterface {

    /**
     * Set by the Dagger component in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var calteriaCashApi: CalteriaCashApi

    /**
     * Assigned from showErrorScreen's return value; its retry action reads it only when tapped,
     * after that assignment has completed.
     */
    private lateinit var contextualErrorViewHolder: ContextualErrorViewHolder
    /**
     * Supplies the errorSourceApi name reported in the analytics extras when the error screen is
     * shown.
     */
    private val errorLoggingConstants = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())
    /**
     * Set in onViewCreated and passed to ErrorHandler as the root for the error view.
     */
    private lateinit var rootViewGroup: ViewGroup
    /**
     * Created on the first loadCalteriaCashPage and then reused, so a recreated view is given the
     * same adapter instance.
     */
    private lateinit var calteriaCashWidgetsAdapter: CalteriaCashWidgetsAdapter
    /**
     * Set only when the TaskSession has both coordinates; loadCalteriaCashPage checks
     * isInitialized before passing it on.
     */
    private lateinit var selectedAddress: Addresses
    /**
     * funnelId and dzid may stay null and are handed to the adapter unchanged.
     */
    private var funnelId: String? = null
    private var dzid: String? = null

    /**
     * Read from the arguments in setup and reapplied by hideLoading, because showLoading always
     * hides the arrow.
     */
    private var showBackArrow: Boolean = false

    /**
     * Filled in initialModel from ARG_SOURCE_PAGE. It falls back to pageId only on the path with
     * coordinates, so otherwise it can stay empty.
     */
    override var source: String = ""
    override var pageId = PAGE_ID

    private var _binding: ShimmerRecyclerBinding? = null

    /**
     * Throws NullPointerException outside the view lifecycle, for example after onDestroyView has
     * cleared _binding.
     */
    val binding: ShimmerRecyclerBinding get() = _binding!!

    /**
     * Built on the first render, with this fragment as the view it drives.
     */
    private val renderer by fastLazy {
        CalteriaCashViewRenderer(this)
    }

    override fun effectHandler() =
        CalteriaCashEffectHandler.createEffectHandler(
            calteriaCashApi,
            ConfigPreferences.let {
                // The handler's guest flag: true unless the user is logged in and not in guest
                // mode. Guest users count as not logged in here.
                !(CalteriaPreferences.getInstance().isLoggedIn() && !it.isGuestModeEnabled())
            }
        )

    override fun update(): Update<CalteriaCashPageModel, CalteriaCashEvent, CalteriaCashPageEffect> = CalteriaCashUpdateLogic

    override fun init(): Init<CalteriaCashPageModel, CalteriaCashPageEffect> = CalteriaCashPageInitLogic

    override fun layoutResId() = R.layout.shimmer_recycler

    override fun initialModel(): CalteriaCashPageModel {
        AppLogger.d("CalteriaCashFragment - initial model")
        // On API 33+ the typed getParcelable is used. Older versions use the deprecated call with
        // a safe cast, so a value of another type gives null and leads to the IDLE model.
        val taskSession = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_SCREEN_DATA, TaskSession::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_SCREEN_DATA) as? TaskSession
            }
        }
        // A missing source becomes an empty string; dzid stays null when absent.
        source = arguments?.getString(ARG_SOURCE_PAGE) ?: ""
        dzid = arguments?.getString(ARG_DZID)

        // A page model with coordinates is built only when the task session carries both lat and
        // lng. Otherwise the model starts IDLE and selectedAddress stays uninitialized, which
        // later sends loadCalteriaCashPage to the error screen.
        return if (taskSession != null && taskSession.selectedAddress.lat != null
                && taskSession.selectedAddress.lng != null) {
            selectedAddress = taskSession.selectedAddress
            funnelId = taskSession.funnelId
            // This page's own id is used as the source only when no ARG_SOURCE_PAGE was given.
            if (source.isEmpty()) source = pageId
            CalteriaCashPageModel.withCoordinates(
                NeoLocation(
                    taskSession.selectedAddress.lat.toDouble(),
                    taskSession.selectedAddress.lng.toDouble()
                )
            )
        } else {
            CalteriaCashPageModel.IDLE
        }
    }

    override fun render(model: CalteriaCashPageModel) {
        AppLogger.d("CalteriaCashFragment - render $model")
        renderer.render(model)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so that calteriaCashApi is set before
        // effectHandler() can be reached from the base class.
        DaggerCalteriaCashComponent.builder()
            .appSubComponent(ChatApplication.appComponent.getBaseSubcomponent())
            .calteriaCashModule(CalteriaCashModule(BaseUrlProvider.getServerBaseUrl()))
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The help item is inflated only once setHasOptionsMenu(true) has been called, which
     * showLoading does.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.calteria_cash_help_menu_item, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view be collected; binding throws until the
        // next onViewCreated.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated, so binding is already set for anything the base class
        // runs during that call.
        _binding = ShimmerRecyclerBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        rootViewGroup = view as ViewGroup
    }

    override fun setup() {
        // With arguments, the arrow follows ARG_SHOW_BACK_ARROW (false when the key is absent),
        // and taps go to the activity's back handling. Without arguments the arrow is hidden and
        // its listener cleared.
        arguments?.let { arg ->
            showBackArrow = arg.getBoolean(ARG_SHOW_BACK_ARROW)
            binding.imageView.setVisibility(
                showBackArrow
            )
            binding.imageView.setVisibility(showBackArrow)
            binding.imageView.setOnClickListener {
                requireActivity().onBackPressed()
            }
        } ?: run {
            binding.imageView.setVisibility(false)
            binding.imageView.setOnClickListener(null)
        }
    }

    override fun loadCalteriaCashPage(
        statusBarColor: String,
        calteriaCashCards: List<CalteriaCashPageWidget>,
        userType: String,
        contactsPage: CalteriaCashResponse.ContactsPage?
    ) {
        // Page-load analytics fire on every call, before any view changes. They record whether
        // WhatsApp is installed, plus the source page, landing page and user type.
        Analytics.trackPageLoad(
            null,
            null,
            null,
            isWhatsappInstalled = CalteriaUtils.isAppInstalled(context, "com.whatsapp"),
            sourcePage = source,
            landingPage = pageId,
            userType = userType
        )
        AppLogger.d("CalteriaCashFragment - loadCalteriaCashPage $calteriaCashCards")
        // Swaps the shimmer placeholder for the list.
        binding.shimmerItem.root.visibility = View.GONE
        binding.itemsList.visibility = View.VISIBLE

        // Attaches the adapter only when the current RecyclerView has none, as with each newly
        // created view.
        if (binding.itemsList.adapter == null) {
            binding.itemsList.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                if (!this@CalteriaCashPageFragment::calteriaCashWidgetsAdapter.isInitialized) calteriaCashWidgetsAdapter =
                    CalteriaCashWidgetsAdapter(viewLifecycleOwner)
                adapter = calteriaCashWidgetsAdapter
            }
        }
        // Without a selected address the cards are not shown and the error screen appears instead,
        // as happens when initialModel started from IDLE.
        if (this::selectedAddress.isInitialized) calteriaCashWidgetsAdapter.updateData(
            widgets = calteriaCashCards,
            contactsPage = contactsPage,
            selectedAddress, userType, dzid, funnelId
        ) else showErrorScreen()
    }

    override fun showLoading() {
        // Hides the back arrow and the list while the shimmer runs; hideLoading reverses each of
        // these.
        binding.shimmerLayout.startShimmer()
        binding.imageView.visibility = View.GONE
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.itemsList.visibility = View.GONE
        setHasOptionsMenu(true)
    }

    override fun showErrorScreen() {
        AppLogger.d("CalteriaCashFragment - showErrorScreen")
        // Shows the shimmer item and hides the list before the error view is added.
        binding.shimmerItem.root.visibility = View.VISIBLE
        binding.itemsList.visibility = View.GONE
        // The returned holder is kept so the retry action can send CalteriaCashFetchRetryEvent
        // into the loop and then hide the error and show content again.
        contextualErrorViewHolder = ErrorHandler.showUnknownContextualError(
            rootViewGroup = rootViewGroup,
            layoutRes = R.id.widgetsRecyclerView,
            styleRes = R.id.errorContainer,
            extras = AnalyticsExtras(
                errorType = "SystemError",
                errorSourceApi = errorLoggingConstants.calteriaCashPageApi,
                // Name of this method, taken from an anonymous object's enclosing method
                errorMessage = object {}::class.java.enclosingMethod?.name,
                landingPage = pageId
            ),
            action = {
                eventSource.notifyEvent(CalteriaCashFetchRetryEvent)
                contextualErrorViewHolder.hideError()
                contextualErrorViewHolder.showContent()
            }
        )
    }

    override fun hideLoading() {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
        // Restores the arrow to the argument value rather than always showing it.
        binding.imageView.setVisibility(showBackArrow)
        binding.itemsList.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Used as pageId, as the fallback source and as the analytics landing page.
         */
        const val PAGE_ID = "profile_dz_cash_page_load"
        private const val ARG_SHOW_BACK_ARROW = "show_back_arrow"
        const val ARG_SCREEN_DATA = "screenData"
        const val ARG_SOURCE_PAGE = "source_page"
        const val ARG_DZID = "dzid"
        const val TAG = "CalteriaCashFragment"

        /**
         * These keys must match the ones initialModel and setup read back; dzid may be null.
         */
        fun getBundle(
            taskSession: TaskSession,
            source: String,
            dzid: String?,
            showBackArrow: Boolean = false
        ): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARG_SCREEN_DATA, taskSession)
            bundle.putString(ARG_SOURCE_PAGE, source)
            bundle.putString(ARG_DZID, dzid)
            bundle.putBoolean(ARG_SHOW_BACK_ARROW, showBackArrow)
            return bundle
        }

        @JvmStatic
        fun newInstance(
            taskSession: TaskSession,
            source: String,
            dzid: String?,
            showBackArrow: Boolean = false
        ) = CalteriaCashPageFragment().apply {
            arguments = getBundle(taskSession, source, dzid, showBackArrow)
        }
    }
}
