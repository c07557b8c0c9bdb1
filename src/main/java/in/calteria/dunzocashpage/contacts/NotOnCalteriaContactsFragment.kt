/*
 * Shows the contacts who are not on Calteria, lets the user filter them by a typed query, and
 * offers sharing an invite message through WhatsApp or any app that accepts shared text. The
 * screen runs as a Mobius loop supplied by the base fragment: clicks and text changes become
 * events sent through eventSource, the update logic turns them into models and effects, models go
 * to the renderer, and effects run in the effect handler. The fragment implements both the view
 * and action interfaces and hands itself to the renderer and the effect handler. Screen data
 * travels in the arguments bundle that newInstance builds, and dependencies are injected in
 * onCreate.
 */
package `in`.calteria.dunzocashpage.contacts

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import io.reactivex.ObservableTransformer

import com.calteria.activities.ChatApplication
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.setVisibleOrGone
import com.spotify.mobius.Init
import com.spotify.mobius.Update

import `in`.calteria.di.NetworkModule
import `in`.calteria.dunzocashpage.contacts.di.DaggerInviteFriendsComponent
import `in`.calteria.dunzocashpage.contacts.di.InviteFriendsModule
import `in`.calteria.dunzocashpage.referral.CalteriaCashResponse
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.extensions.fastLazy
import `in`.calteria.mobius.BaseMobiusFragment
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import image.process.ImageLoader

import com.calteria.user.R

import javax.inject.Inject
import timber.log.Timber

/**
 * Acts as the Mobius host, the target for rendering calls, and the target for action calls, so one
 * instance serves all three roles.
 */
class NotOnCalteriaContactsFragment : BaseMobiusFragment<InviteFriendsPageModel, InviteFriendsPageEvent, InviteFriendsPageEffect>(),
    InviteFriendsPageAction,
    InviteFriendsView {

    /**
     * newInstance writes the screen data under ARG_INVITE_FRIENDS_SCREEN_DATA. initialModel and
     * onViewCreated both read it back with arguments!!, so an instance without arguments throws
     * there.
     */
    companion object {
        private const val ARG_INVITE_FRIENDS_SCREEN_DATA = "screenData"
        const val TAG = "NOT_ON_CALTERIA_CONTACTS"
        /**
         * Passed as the source name in every Analytics call on this screen.
         */
        const val SOURCE_PAGE = "dz_cash_find_friends_page_load"
        @JvmStatic
        fun newInstance(screenData: InviteFriendsScreenData): NotOnCalteriaContactsFragment {
            return NotOnCalteriaContactsFragment().apply {
                val bundle = Bundle().apply { putParcelable(ARG_INVITE_FRIENDS_SCREEN_DATA, screenData) }
                arguments = bundle
            }
        }
    }

    /**
     * Set by component.inject in onCreate, and read when the repository is first created.
     */
    @Inject
    lateinit var inviteFriendsApi: InviteFriendsApi
    /**
     * Unsynchronized lazy, so the first render call builds the renderer around this fragment.
     */
    private val renderer: InviteFriendsViewRenderer by lazy(LazyThreadSafetyMode.NONE) { InviteFriendsViewRenderer(this) }
    /**
     * Built on first access, which happens when effectHandler() runs; injection has to have
     * finished by then, or the lateinit API throws.
     */
    private val repository: InviteFriendsRepository by fastLazy { NotOnCalteriaContactsRepository(inviteFriendsApi) }
    /**
     * Assigned in initialModel. A read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var screenData: InviteFriendsScreenData

    override fun layoutResId(): Int {
        return R.layout.fragment_not_on_calteria_contacts
    }

    override fun setup() {
        Timber.d("setup")
    }

    override fun init(): Init<InviteFriendsPageModel, InviteFriendsPageEffect> {
        return InviteFriendsPageInitLogic.INSTANCE
    }

    override fun initialModel(): InviteFriendsPageModel {
        Timber.d("initialModel")
        screenData = arguments!!.getParcelable<InviteFriendsScreenData>(ARG_INVITE_FRIENDS_SCREEN_DATA)
        // The starting model is built only from the contactsPage part of the screen data.
        return InviteFriendsPageModel.with(screenData.contactsPage)
    }

    override fun update(): Update<InviteFriendsPageModel, InviteFriendsPageEvent, InviteFriendsPageEffect> {
        return InviteFriendsUpdateLogic.INSTANCE
    }

    override fun render(model: InviteFriendsPageModel) {
        Timber.d(" render $model")
        renderer.render(model)
    }

    override fun effectHandler(): ObservableTransformer<InviteFriendsPageEffect, InviteFriendsPageEvent> {
        // The handler gets the repository for data, this fragment as the action target for sharing
        // and keyboard calls, and the default schedulers.
        return InviteFriendsEffectHandler.INSTANCE.createEffectHandler(repository, this, DefaultSchedulersProvider)
    }

    /**
     * Set in onViewCreated and used by showErrorScreen as the parent that holds the content and
     * error containers.
     */
    private lateinit var rootViewGroup: ViewGroup
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_not_on_calteria_contacts, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Builds the component with a fresh NetworkModule and the server base URL, then injects
        // this fragment.
        val component = DaggerInviteFriendsComponent.builder()
            .networkModule(NetworkModule())
            .inviteFriendsModule(InviteFriendsModule(BaseUrlProvider.getServerBaseUrl())).build()
        // Injection runs before super.onCreate, so inviteFriendsApi is already set for anything
        // the base class starts during its own onCreate.
        component.inject(this)
        // Runs on every onCreate, including when the fragment is recreated.
        Analytics.logPageLoad(SOURCE_PAGE, null)
        super.onCreate(savedInstanceState)
    }

    private lateinit var contextualErrorViewHolder: ContextualErrorViewHolder
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the inflated layout's root is a ViewGroup. Any other root type makes this cast
        // throw.
        rootViewGroup = view as ViewGroup
        initToolbar()
        // The safe call skips banner and tooltip setup when no parcelable is stored.
        arguments!!.getParcelable<InviteFriendsScreenData>(ARG_INVITE_FRIENDS_SCREEN_DATA)?.run { setupBannersAndTooltip(this) }
        view.findViewById<ImageView>(R.id.closeSearchButton).setOnClickListener {
            eventSource.notifyEvent(DismissSearchEvent.INSTANCE)
        }
        view.findViewById<ImageView>(R.id.searchEditTextClearButton).setOnClickListener {
            eventSource.notifyEvent(ClearSearchKeyEvent.INSTANCE)
            // Clearing the text also fires onTextChanged, which sends SearchEvent("") and hides
            // the clear button, so two events follow one click.
            view.findViewById<EditText>(R.id.searchEditText).setText(null)
        }
        view.findViewById<RelativeLayout>(R.id.whatsAppContainer).setOnClickListener {
            Analytics.logWhatsAppClick(SOURCE_PAGE, null)
            eventSource.notifyEvent(InviteFriendsViaWhatsAppEvent.INSTANCE)
        }

        view.findViewById<RelativeLayout>(R.id.moreOptionsContainer).setOnClickListener {
            eventSource.notifyEvent(InviteFriendsViaMoreOptionsEvent.INSTANCE)
        }

        view.findViewById<ImageView>(R.id.searchButton).setOnClickListener {
            eventSource.notifyEvent(InviteFriendsStartSearchEvent.INSTANCE)
            // As with the clear button, the emptied text sends a SearchEvent("") right after the
            // start-search event.
            view.findViewById<EditText>(R.id.searchEditText).setText(null)
        }
        setUpContactsSearch()
    }

    private fun setUpContactsSearch() {
        view!!.findViewById<EditText>(R.id.searchEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence becomes an empty string, so SearchEvent never gets null. Typing
                // "ab" sends "a" and then "ab", one event per change.
                val searchQuery = s?.toString() ?: ""
                // The clear button shows only while the query has at least one character.
                view!!.findViewById<ImageView>(R.id.searchEditTextClearButton).setVisibleOrGone(searchQuery.isNotEmpty())
                eventSource.notifyEvent(SearchEvent(searchQuery))
            }
        })
    }

    private fun initToolbar() {
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        val actionBarActivity = activity as AppCompatActivity
        actionBarActivity.setSupportActionBar(view!!.findViewById(R.id.toolbarNotOnCalteria))
        val supportActionBar = actionBarActivity.supportActionBar
        supportActionBar?.apply {
            // The built-in title is hidden because the toolbarTitle TextView shows pageTitle
            // instead. The up arrow is turned on.
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupBannersAndTooltip(it: InviteFriendsScreenData) {
        val contactsPage = it.contactsPage
        view!!.findViewById<TextView>(R.id.toolbarTitle).text = contactsPage.pageTitle
        view!!.findViewById<TextView>(R.id.bannerTitle).text = contactsPage.title
        view!!.findViewById<TextView>(R.id.bannerSubtitle).text = contactsPage.subtitle
        // A null or empty tooltip hides its container and returns early, which also skips loading
        // the tooltip icon.
        if (contactsPage.tooltipText.isNullOrEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.tooltipContainer).visibility = View.GONE
            return
        }
        ImageLoader.load(
            view!!.findViewById<ImageView>(R.id.tooltipIcon),
            null,
            contactsPage.tooltipIconUrl
        )
        view!!.findViewById<TextView>(R.id.tooltipText).text = contactsPage.tooltipText
        view!!.findViewById<LinearLayout>(R.id.tooltipContainer).visibility = View.VISIBLE
    }

    override fun showLoading() {
        view!!.findViewById<LinearLayout>(R.id.progressBarContainer).visibility = View.VISIBLE
    }

    /**
     * One adapter per fragment. Every contact list call below reuses it.
     */
    private val notOnCalteriaContactsAdapter = NotOnCalteriaContactsAdapter()
    override fun showContacts(contactNames: List<NotOnCalteriaContact>) {
        view!!.findViewById<RecyclerView>(R.id.notOnCalteriaRecyclerView).run {
            // Layout manager and adapter are attached only on the first call. Later calls only
            // replace the data.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = notOnCalteriaContactsAdapter
            }
        }
        notOnCalteriaContactsAdapter.updateData(contactNames)
        // Logged each time this method runs, not just the first time.
        Analytics.logContactsShown(SOURCE_PAGE, null)
    }

    override fun hideSearch() {
        view!!.findViewById<ImageView>(R.id.searchButton).visibility = View.GONE
    }

    override fun showSearchHeader() {
        view!!.findViewById<LinearLayout>(R.id.searchHeader).visibility = View.VISIBLE
    }

    override fun showSearchIcon() {
        view!!.findViewById<ImageView>(R.id.searchButton).visibility = View.VISIBLE
    }

    override fun hideShareContainer() {
        view!!.findViewById<LinearLayout>(R.id.shareOptionsContainer).visibility = View.GONE
    }

    override fun showShareContainer() {
        view!!.findViewById<LinearLayout>(R.id.shareOptionsContainer).visibility = View.VISIBLE
        // The install check decides two things. When WhatsApp is installed, its row shows and the
        // generic row reads more_options_text. When it is not, the row is hidden and the generic
        // row reads share_text.
        val isPackageInstalled = CalteriaUtils.isAppInstalled(context, "com.whatsapp")
        view!!.findViewById<RelativeLayout>(R.id.whatsAppContainer).visibility = if (isPackageInstalled) View.VISIBLE else View.GONE
        view!!.findViewById<TextView>(R.id.moreOptionsText).text = resources.getString(
            if (isPackageInstalled) R.string.more_options_text else
                R.string.share_text
        )
    }

    override fun hideSearchHeader() {
        view!!.findViewById<LinearLayout>(R.id.searchHeader).visibility = View.GONE
    }

    override fun showToolbar() {
        view!!.findViewById<Toolbar>(R.id.toolbarNotOnCalteria).visibility = View.VISIBLE
    }

    /**
     * Fills the banner texts and tooltip content but leaves tooltipContainer visibility as
     * setupBannersAndTooltip set it.
     */
    override fun showBanner(
        contactsPageBannerAndTip: CalteriaCashResponse.ContactsPage
    ) {
        view!!.findViewById<LinearLayout>(R.id.bannerContainer).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.bannerTitle).text = contactsPageBannerAndTip.title
        view!!.findViewById<TextView>(R.id.bannerSubtitle).text = contactsPageBannerAndTip.subtitle
        ImageLoader.load(
            view!!.findViewById<ImageView>(R.id.tooltipIcon),
            null,
            contactsPageBannerAndTip.tooltipIconUrl
        )
        view!!.findViewById<TextView>(R.id.tooltipText).text = contactsPageBannerAndTip.tooltipText
    }

    override fun hideLoading() {
        view!!.findViewById<LinearLayout>(R.id.progressBarContainer).visibility = View.GONE
    }

    override fun showNoContactsScreen() {
        view!!.findViewById<TextView>(R.id.noContactsTextView).visibility = View.VISIBLE
    }

    override fun showErrorScreen() {
        // Swaps contentContainer for errorContainer inside rootViewGroup. The holder is stored in
        // the field so the retry callback can reach it: a retry sends InviteFriendsRetryEvent,
        // then hides the error and shows the content again.
        contextualErrorViewHolder = ErrorHandler.showUnknownContextualError(rootViewGroup, R.id.contentContainer, R.id.errorContainer, null) {
            eventSource.notifyEvent(InviteFriendsRetryEvent.INSTANCE)
            contextualErrorViewHolder.hideError()
            contextualErrorViewHolder.showContent()
        }
    }

    override fun hideToolbar() {
        view!!.findViewById<Toolbar>(R.id.toolbarNotOnCalteria).visibility = View.GONE
    }

    override fun showAllContacts(contactNames: List<NotOnCalteriaContact>) {
        notOnCalteriaContactsAdapter.updateData(contactNames)
    }

    override fun hideBanner() {
        view!!.findViewById<LinearLayout>(R.id.bannerContainer).visibility = View.GONE
    }

    override fun showFilteredContacts(filteredContacts: List<NotOnCalteriaContact>) {
        notOnCalteriaContactsAdapter.updateData(filteredContacts)
    }

    override fun shareViaWhatsApp(shareMessage: String) {
        // Limited to the WhatsApp package. If no activity there handles ACTION_SEND, startActivity
        // throws ActivityNotFoundException, which becomes a short toast.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.setPackage("com.whatsapp")
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        try {
            activity?.startActivity(shareIntent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, "Some error occurred", Toast.LENGTH_SHORT).show()
        }
    }

    override fun shareViaMoreOptions(shareMessage: String) {
        // No package is set, so the system picks or offers any app that handles plain text
        // sharing. No exception is caught here.
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        sendIntent.type = "text/plain"
        activity?.startActivity(sendIntent)
    }

    override fun showKeyboardAndFocusEditText() {
        // Focus comes first so that showSoftInput has a focused view to attach the keyboard to.
        view!!.findViewById<EditText>(R.id.searchEditText).requestFocus()
        // Takes the InputMethodManager from the application instance rather than from the
        // fragment's context.
        val imm: InputMethodManager = ChatApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view!!.findViewById<EditText>(R.id.searchEditText), InputMethodManager.SHOW_IMPLICIT)
    }

    override fun hideKeyboard() {
        val inputMethodManager: InputMethodManager = ChatApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.apply {
            // HIDE_IMPLICIT_ONLY hides the keyboard only if the user did not open it explicitly,
            // using the search field's window token.
            hideSoftInputFromWindow(view!!.findViewById<EditText>(R.id.searchEditText).windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }
}
