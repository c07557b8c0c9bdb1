/*
 * Drives the checkout screen. It fills the item list, invoice, pickup and delivery address and
 * terms text from the ConfirmOrderScreenData in its arguments. It feeds user actions to
 * ConfirmOrderModel through RxJava subjects and draws each state through ConfirmOrderViewDriver,
 * which calls the ConfirmOrderView methods here. Address picks from sheets or the location chooser
 * update selectedDeliveryLocation, selectedContact and two flags, then reach the model as one
 * Triple. The confirm button opens profile completion, starts upfront payment or submits a
 * CreateTaskRequest, and a created task leads to task tracking. onActivityCreated must finish
 * before binding, because the model reads the injected APIs and screenData.
 */
package `in`.calteria.others.confirmorder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import com.calteria.activities.TaskTrackingActivity
import com.calteria.activities.WebPageActivity
import com.calteria.pojo.Addresses
import com.calteria.pojo.ContactDetails
import com.calteria.pojo.CreateTaskRes
import com.calteria.pojo.LegalTerms
import com.calteria.pojo.checkout.NearByAddress
import com.calteria.pojo.sku.requests.Product
import com.calteria.responsenetwork.Task
import com.calteria.user.R
import com.calteria.useronboarding.updateprofile.UpdateProfileActivity
import com.calteria.utils.Analytics
import com.calteria.utils.GsonProvider
import com.calteria.utils.JsonUtils
import com.calteria.utils.DebouncedClickListener2
import com.calteria.utils.FeedbackExpiryChecker
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.textChanges
import image.process.ImageLoader
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.di.NetworkModule
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.OthersErrorHandlerUtil
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.freshChat.FreshChatInit
import `in`.calteria.home.HomeScreenActivity
import `in`.calteria.location.LocationChooserActivity
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.others.Invoice
import `in`.calteria.others.OthersApi
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.others.confirmorder.adaptors.InvoiceAdaptor
import `in`.calteria.others.confirmorder.adaptors.ItemListAdaptor
import `in`.calteria.others.confirmorder.drivers.ConfirmOrderViewDriver
import `in`.calteria.others.confirmorder.views.DeliveryBreakupView
import `in`.calteria.others.confirmorder.views.SavedAddressLayout
import `in`.calteria.others.di.DaggerOthersFormComponent
import `in`.calteria.others.di.OthersFormComponent
import `in`.calteria.others.di.OthersFormModule
import `in`.calteria.others.http.CreateTaskRequest
import `in`.calteria.others.http.LocationDetailsCap
import `in`.calteria.others.http.PricingItem
import `in`.calteria.pillion.architecture.VanillaMviFragment
import `in`.calteria.upfrontPricing.UpfrontPricingUtil
import `in`.calteria.util.ReadQueueEventActions
import javax.inject.Inject
import com.calteria.user.databinding.ConfirmOrderLayoutBinding
import arrow.core.Either
import `in`.calteria.errors.AnalyticsExtras
import com.calteria.activities.ChatApplication
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.di.appOrderRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ConfirmOrderFragment : VanillaMviFragment<ConfirmOrderState>(), AnalyticsInterface, ConfirmOrderView {

    /**
     * Each subject is an intention handed to ConfirmOrderModel through getIntentionsGroup. A
     * PublishSubject only passes values to subscribers present at that moment, so anything emitted
     * before the model subscribes is dropped; postBind re-sends the stored delivery selection for
     * that reason.
     */
    private val deliverLocationUpdateIntention = PublishSubject.create<RedefinedLocation>()
    /**
     * Carries, in order, the chosen location, whether a close-by location is allowed, and whether
     * the user picked the address; every emitter here builds the Triple from the current fields.
     */
    private val deliveryLocationChangeOnResultIntention =
        PublishSubject.create<Triple<RedefinedLocation, Boolean, Boolean>>()
    private val confirmOrderClickedIntention = PublishSubject.create<CreateTaskRequest>()
    private val deliveryChargesBreakupIntention = PublishSubject.create<PricingItem>()
    private val upfrontPricingRequestIntention = PublishSubject.create<CreateTaskRequest>()
    /**
     * Set true after a pick from the near-by sheet or a location chooser result; the saved-address
     * sheet leaves it as it is.
     */
    var isUserSelectedAddress: Boolean = false
    internal val updateItemListIntention = PublishSubject.create<List<Product>>()
    @Inject
    lateinit var confirmOrderApi: ConfirmOrderApi
    @Inject
    lateinit var othersApi: OthersApi
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Null until the user picks an address; readers fall back to screenData.deliverLocation while
     * it is null.
     */
    private var selectedDeliveryLocation: RedefinedLocation? = null
    /**
     * Sent as the drop contact in getCreateTaskRequest. It is first taken from the saved address
     * matching the screen's delivery location id, then replaced on each pick.
     */
    private var selectedContact: ContactDetails? = null
    /**
     * Read from the arguments, set true after a chooser result or when the user accepts the
     * close-by error, and set false after a saved or near-by pick.
     */
    var closeByLocationAllowed: Boolean = false
    /**
     * Keeps the last upfront flag given to setUpChangeAddress, so the profile-completion result
     * can rebuild the button and go on to payment.
     */
    var enable_upfront_pricing: Boolean = false
    var shouldCompleteProfile: Boolean = false
    override lateinit var source: String
    override var pageId: String = "othr_checkout_page_load"
    private val confirmOrderViewdriver = ConfirmOrderViewDriver()
    var dialog: BottomSheetDialog? = null
    /**
     * Flat list of invoice rows with the total appended last. The invoice adapter holds this same
     * list, so it is refilled in place rather than replaced.
     */
    private val pricingItemsList = ArrayList<PricingItem>()
    /**
     * pageId is declared above this line, so its value is already set when this initializer runs;
     * moving pageId below would hand the util an unset value.
     */
    private val upfrontPricingUtil = UpfrontPricingUtil(pageId)
    private val orderRepository: OrderRepository by lazy { appOrderRepository() }
    /**
     * Request code for every location chooser launched here; onActivityResult compares results
     * against it.
     */
    private var SELECT_LOCATION_VIA_MAP: Int = 0

    /**
     * Built on first use in onActivityCreated. With LazyThreadSafetyMode.NONE there is no locking,
     * so it is only to be read from the main thread.
     */
    private val confirmOrderComponent: OthersFormComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerOthersFormComponent.builder()
            .networkModule(NetworkModule())
            .othersFormModule(OthersFormModule(BaseUrlProvider.getServerBaseUrl()))
            .build()
    }

    companion object {
        private const val ARG_SCREEN_DATA = "screenData"
        private const val CLOSE_BY_LOCATION = "CLOASE_BY_LOCATION"
        const val TAG = "ConfirmOrderFragment"

        /**
         * Packs the screen data, close-by flag and source into the argument bundle.
         * onActivityCreated reads them back under the same keys, so the keys here and there must
         * match.
         */
        fun newInstance(
            screenData: ConfirmOrderScreenData,
            closeByLocation: Boolean,
            source: String
        ): ConfirmOrderFragment {
            val fragment = ConfirmOrderFragment()
            val args = Bundle()

            args.putParcelable(ARG_SCREEN_DATA, screenData)
            args.putBoolean(CLOSE_BY_LOCATION, closeByLocation)
            args.putString("SOURCE", source)

            fragment.arguments = args
            return fragment
        }
    }

    override fun layoutResId(): Int = R.layout.confirm_order_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit and set only here, so getIntentionsGroup and every setup step that
        // touches views must run after this.
        binding = ConfirmOrderLayoutBinding.bind(view)
    }

    /**
     * Implemented by the host activity, which shows or hides progress and hears about item list
     * edits.
     */
    interface Callbacks {
        fun onProgressShown()
        fun onProgressDismiss()
        fun onListUpdated(todos: List<Product>)
    }


    lateinit var callbacks: ConfirmOrderFragment.Callbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement Callbacks; any other host makes this cast throw when the
        // fragment attaches.
        this.callbacks = context as ConfirmOrderFragment.Callbacks
    }

    /**
     * Gathers the intentions in the order ConfirmOrderIntentionGroup takes them. The instructions
     * stream comes from RxBinding textChanges, which emits the current text on subscribe and then
     * each edit, mapped to String.
     */
    private fun getIntentionsGroup(): ConfirmOrderIntentionGroup {
        return ConfirmOrderIntentionGroup(
            binding.extraUserInstructions.textChanges().map {
                it.toString()
            },
            deliverLocationUpdateIntention,
            deliveryLocationChangeOnResultIntention,
            confirmOrderClickedIntention,
            deliveryChargesBreakupIntention,
            upfrontPricingRequestIntention,
            updateItemListIntention
        )
    }

    private lateinit var screenData: ConfirmOrderScreenData
    private lateinit var binding: ConfirmOrderLayoutBinding

    /**
     * The lambda reads othersApi, confirmOrderApi and screenData, all lateinit, so it must not run
     * before onActivityCreated has set them.
     */
    override fun bindingFunction(): () -> Observable<ConfirmOrderState> = {
        ConfirmOrderModel.INSTANCE.createSource(
            bindings,
            states,
            getIntentionsGroup().intentions(),
            othersApi,
            confirmOrderApi,
            this,
            screenData
        )
    }

    /**
     * Replays a delivery location chosen while the model was not subscribed, such as one stored in
     * onActivityResult, so the model receives it once bound.
     */
    override fun postBind() {
        super.postBind()
        if (selectedDeliveryLocation != null) {
            deliveryLocationChangeOnResultIntention.onNext(
                Triple(
                    selectedDeliveryLocation!!,
                    closeByLocationAllowed,
                    isUserSelectedAddress
                )
            )
        }
    }

    /**
     * Each state goes to the view driver, which calls back into the ConfirmOrderView methods on
     * this fragment.
     */
    override fun renderFunction(): (ConfirmOrderState) -> Unit = {
        confirmOrderViewdriver.render(it, this)
    }

    /**
     * Order matters here: injection and argument reads come first, because the setup calls and the
     * later binding read screenData, the APIs and source.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        confirmOrderComponent.inject(this)
        // arguments must be present, as newInstance provides; a fragment created any other way
        // fails here.
        screenData = arguments!!.getParcelable(ARG_SCREEN_DATA)
        // Finds the saved address whose id matches the screen's delivery location and takes its
        // contact; stays null if none matches.
        selectedContact =
                LocationChooserActivity.getSavedLocationFromID(context!!, screenData.deliverLocation.id)?.contactDetails
        shouldCompleteProfile = screenData.doesUserNeedToCompleteProfile
        closeByLocationAllowed = arguments!!.getBoolean(CLOSE_BY_LOCATION)
        source = arguments!!.getString("SOURCE")
        setUpRoot()
        setUpCategories()
        setUpItemList()
        setUpInvoice()
        setUpPickupAddress()
        setUpAddAddress()
        setUpTermsAndConditions(getTermsAndConditions())
        initToolbar()
        sendLoadEvent()
    }

    private fun sendLoadEvent() {
        Analytics.logConfirmOrderPageLoad((Gson().toJson(screenData.categories)),
            screenData.estimatedValue.toString(),
            Gson().toJson(screenData.todos),
            screenData.pickupLocation?.let { Gson().toJson(it) },
            screenData.tag,
            null,
            screenData.funnelId,
            source,
            null
        )
    }

    /**
     * A failure to parse metaString is printed and leaves metaMap null, so the event is still
     * logged, without meta.
     */
    private fun sendUpfrontClickedEvent() {
        var metaMap: MutableMap<String, Any>? = null
        try {
            metaMap = JsonUtils.parseJsonToMap(screenData.metaString)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Analytics.logUpfrontPricingClicked(null,
            metaMap,
            screenData.deliverLocation?.let { GsonProvider.getGson().toJson(it) },
            screenData.tag,
            null,
            screenData.funnelId,
            source)
    }

    private fun sendConfirmClickedEvent() {
        Analytics.logConfirmOrderClicked((Gson().toJson(screenData.categories)),
            screenData.estimatedValue.toString(),
            Gson().toJson(screenData.todos),
            screenData.pickupLocation?.let { Gson().toJson(it) },
            screenData.tag,
            null,
            screenData.funnelId,
            source,
            null
        )
    }

    private fun initToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarHeaderView.headerViewTitle.text =
            context?.resources?.getString(R.string.confirm_order_title_text)
        binding.toolbarHeaderView.headerViewSubTitle.text =
            context?.resources?.getString(R.string.confirm_order_desc_text)
    }

    /**
     * Terms are stored in preferences as a JSON string. When none is stored this returns null, and
     * setUpTermsAndConditions skips the section.
     */
    private fun getTermsAndConditions(): LegalTerms? {
        val languagesPicked = CalteriaPreferences.getInstance().getLegalTerms()
        if (languagesPicked != null) {
            return Gson().fromJson(languagesPicked, LegalTerms::class.java)
        }
        return null
    }

    private fun setUpTermsAndConditions(terms: LegalTerms?) {
        if (terms == null) {
            return
        }
        val tncLinkText = terms.tnc_link_text
        val tncUrl = terms.tnc_url
        val legalTncText = terms.legal_tnc_text

        // All three parts are needed; if any is missing the text view keeps its layout default and
        // gets no click handler.
        if (tncLinkText == null || tncUrl == null || legalTncText == null) {
            return
        }

        // The span below starts at the body text's length and runs to the end, so it colours the
        // joining space and the link text. For a body of 10 characters and a link of 5, text is 16
        // long and the span covers 10 to 16.
        val text = "$legalTncText $tncLinkText"

        val ss = SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.link_color)),
                legalTncText.length,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.termsAndConditionsTextView.text = ss
        // The whole text view opens the page, not only the coloured part.
        binding.termsAndConditionsTextView.setOnClickListener {
            if (activity != null) {
                val intent = Intent(activity, WebPageActivity::class.java)
                intent.putExtras(WebPageActivity.createArgs(tncUrl, tncLinkText))
                startActivity(intent)
                // Runs after startActivity so that the new page slides in from the right.
                activity!!.overridePendingTransition(R.anim.slide_in_from_right, 0)
            }
        }
    }

    private fun setUpRoot() {
        // Consumes taps on the root layout
        binding.root.setOnClickListener { }
    }

    /**
     * Replays a confirm tap through the button itself, so the debounce check, the profile gate and
     * the upfront branch all apply as for a real tap.
     */
    override fun restoringCreateTaskApi() {
        binding.deliverChangeLayout.confirmOrderbutton.performClick()
    }

    /**
     * Called from showDeliverChangeLayout and after profile completion. Each call resets the
     * address texts and replaces every click listener, and the confirm handler captures the
     * upfront flag given here.
     */
    private fun setUpChangeAddress(isUpfrontPricingEnabled: Boolean) {
        enable_upfront_pricing = isUpfrontPricingEnabled
        binding.deliverChangeLayout.addressLine.text = screenData.deliverLocation.getFullAddress()
        if (TextUtils.isEmpty(screenData.deliverLocation.tag)) {
            binding.deliverChangeLayout.locationTag.visibility = View.GONE
        } else {
            binding.deliverChangeLayout.locationTag.visibility = View.VISIBLE
            binding.deliverChangeLayout.locationTag.text = screenData.deliverLocation.tag + " "
        }
        binding.deliverChangeLayout.changeButton.setOnClickListener { showSavedAddressBottomSheet() }
        // Collapses the app bar and scrolls down by one screen height, for example to y 1920 on a
        // 1920 px tall screen, to bring the invoice into view.
        binding.deliverChangeLayout.viewRecieptButton.setOnClickListener {
            binding.appBarLayout.setExpanded(false)
            binding.confirmOrderNestedScrollView.scrollTo(
                0,
                CalteriaUtils.getScreenSize(activity).second
            )
        }

        // Label priority: profile completion first, then pay now when upfront pricing is on, else
        // plain confirm.
        if (shouldCompleteProfile) {
            binding.deliverChangeLayout.confirmOrderbutton.text = getString(R.string.complete_profile)
        } else if (isUpfrontPricingEnabled) {
            binding.deliverChangeLayout.confirmOrderbutton.text = getString(R.string.pay_now_text)
        } else {
            binding.deliverChangeLayout.confirmOrderbutton.text = getString(R.string.confirm_order)
        }
        logIsUpfront(isUpfrontPricingEnabled)
        binding.deliverChangeLayout.confirmOrderbutton.setOnClickListener(object : DebouncedClickListener2() {
            override fun onClick(view: View?) {
                // Debounce guard from DebouncedClickListener2; taps it rejects are ignored.
                if (shouldBlockClick()) {
                    return
                }
                // Built from the current screenData, so it carries the item edits and delivery
                // location updates made so far.
                val request = getCreateTaskRequest()
                // Profile completion comes before everything else; the order resumes from
                // onActivityResult when the profile screen returns OK.
                if (shouldCompleteProfile) {
                    binding.deliverChangeLayout.confirmOrderbutton.text = getString(R.string.complete_profile)
                    startActivityForResult(UpdateProfileActivity.getIntent(context!!, null), UpdateProfileActivity.REQUEST_CODE_UPDATE_USER_PROFILE)
                    return
                }
                if (isUpfrontPricingEnabled) {
                    handleUpfrontPayment(request)
                }
                else {
                    confirmOrderClickedIntention.onNext(request)
                    sendConfirmClickedEvent()
                }
            }
        })
        binding.deliverChangeLayout.addMoreDetails.setOnClickListener(object : DebouncedClickListener2() {
            override fun onClick(view: View?) {
                if (shouldBlockClick()) {
                    return
                }
                // Opens the chooser in edit mode for the saved address of the current delivery
                // location. Its result comes back under SELECT_LOCATION_VIA_MAP and is handled
                // like a map pick.
                LocationChooserActivity.locationChooserForEditAddress(
                    Either.Right(this@ConfirmOrderFragment),
                    SELECT_LOCATION_VIA_MAP,
                    pageId,
                    LocationChooserActivity.getSavedLocationFromID(
                        context!!,
                        screenData.deliverLocation.id
                    )
                )
            }
        })
    }

    /**
     * Emits to the model first, then logs the click.
     */
    private fun handleUpfrontPayment(request: CreateTaskRequest) {
        upfrontPricingRequestIntention.onNext(request)
        sendUpfrontClickedEvent()
    }

    private fun logIsUpfront(isUpfrontPricingEnabled: Boolean) {
        Analytics.logUpfrontPricingEnabled(
            isUpfrontPricingEnabled.toString(),
            screenData.tag,
            null,
            screenData.funnelId,
            source
        )
    }

    /**
     * Assembles the task request from screenData. The pickup carries no contact, the drop uses
     * selectedContact, and deliveryPreferences is always null here.
     */
    fun getCreateTaskRequest(): CreateTaskRequest {
        return CreateTaskRequest(
            screenData.taskId,
            screenData.userId,
            screenData.tag,
            screenData.funnelId,
            screenData.categories,
            "",
            list = screenData.todos,
            pickupDetails = screenData.pickupLocation?.let {
                LocationDetailsCap(
                    it,
                    null
                )
            },
            dropDetails = LocationDetailsCap(
                screenData.deliverLocation,
                selectedContact
            ),
            userEstimatedValue = screenData.estimatedValue,
            deliveryPreferences = null
        )
    }

    private fun setUpAddAddress() {
        binding.addAddressLayout.addressLineText.text = screenData.deliverLocation.getFullAddress()
        binding.addAddressLayout.addNewAddressButton.setOnClickListener { showSavedAddressBottomSheet() }
    }

    private fun setUpPickupAddress() {
        // Left as it is when there is no pickup location.
        screenData.pickupLocation?.run {
            binding.confirmOrderPickupLocation.text = getSpannableLocation()
        }
    }

    private fun setUpInvoice() {
        val savingsBanner = screenData.savingsBanner
        // Without a banner the savings section is hidden; otherwise its image, title and subtitle
        // are filled in and it is shown.
        if (savingsBanner == null) {
            binding.totalTaskSavingsTextLayout.visibility = View.GONE
        } else {
            ImageLoader.loadInto(
                binding.totalTaskSavingsTextLayout,
                savingsBanner.image
            )
            binding.totalTaskSavingsText.text = savingsBanner.title
            binding.totalTaskSavingsSubText.text = savingsBanner.subTitle
            binding.totalTaskSavingsTextLayout.visibility = View.VISIBLE
        }

        // Must fill pricingItemsList before the adapter below is created, because the adapter is
        // handed that list.
        getPricingItems(screenData.invoice)

        binding.invoiceRecyclerView.adapter = InvoiceAdaptor(pricingItemsList, activity, object :
            InvoiceAdaptor.Callbacks {
            override fun onBreakDownClicked(item: PricingItem?) {
                deliveryChargesBreakupIntention.onNext(item)
            }
        })
        binding.invoiceRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.invoiceRecyclerView.isNestedScrollingEnabled = false
    }

    private fun setUpItemList() {
        binding.confirmOrderTodoRecyclerView.adapter =
                ItemListAdaptor(screenData.todos, activity, object : ItemListAdaptor.Callbacks {
                    override fun onListUpdated(list: List<Product>) {
                        screenData = screenData.copy(todos = list)
                        updateItemListIntention.onNext(list)
                        callbacks.onListUpdated(list)
                    }

                    override fun onClearCart() = SetUpItemListCallbacks(this@ConfirmOrderFragment).onClearCart()
                })
        binding.confirmOrderTodoRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.confirmOrderTodoRecyclerView.isNestedScrollingEnabled = false
        updateItemsCountAndAmount(screenData.todos.size, screenData.invoice,
            screenData.totalAmountStrikedText)
    }

    /**
     * Writes the summary line. For 3 items it reads 3 items, a dot, then the total's valueHtml
     * rendered from its markup. The struck-through price is only written when given, so a null
     * leaves the earlier text.
     */
    private fun updateItemsCountAndAmount(
        itemSize: Int,
        invoice: Invoice,
        totalAmountStrikedText: String?
    ) {
        val totalAmountText = invoice.totalAmount.valueHtml
        binding.deliverChangeLayout.itemsInvoiceOverview.text =
            Html.fromHtml("$itemSize items • $totalAmountText")
        totalAmountStrikedText?.run {
            binding.deliverChangeLayout.itemsInvoiceRealPrice.text = this
        }
    }

    private fun setUpCategories() {
        binding.confirmCategories.text = screenData.getCategoriesString()
    }

    /**
     * Skipped while detached, since the toast needs a context.
     */
    override fun showUnknownError() {
        if (context != null) {
            ErrorHandler.showToast(context!!, "Something went wrong.", Toast.LENGTH_LONG, null)
        }
    }

    /**
     * Shows the server error through OthersErrorHandlerUtil; a null error or a missing context
     * does nothing. The callbacks below decide what each dialog button does, and several of them
     * leave for home or the order list.
     */
    override fun showKnownError(error: ServerErrorResponse.ServerError?) {
        if (context != null) {
            error?.run {
                OthersErrorHandlerUtil.handleError(context!!, this, object :
                    OthersErrorHandlerUtil.OthersErrorHandlerCallbackAdapter() {
                    fun onDismissCouponCodeDialog() {

                    }

                    override fun closedStorePositive() {
                        activity?.onBackPressed()
                    }

                    override fun alcoholPositive() {
                    }

                    override fun validationPositive() {
                    }

                    override fun exactlySameLocationPositive() {
                    }

                    // Accepting the close-by location resends the chosen location, or the screen's
                    // own when none is chosen, with the flag now true.
                    override fun closeByLocationPositive() {
                        closeByLocationAllowed = true
                        deliveryLocationChangeOnResultIntention.onNext(
                            Triple(
                                selectedDeliveryLocation ?: screenData.deliverLocation,
                                closeByLocationAllowed,
                                isUserSelectedAddress
                            )
                        )
                    }

                    // Declining reopens the saved address sheet so the user can pick another
                    // address.
                    override fun closeByLocationNegative() {
                        showSavedAddressBottomSheet()
                    }

                    override fun rainErrorPositive() {
                        OthersErrorHandlerUtil.takeMeToHome(context!! as Activity)
                    }

                    override fun differentCityPositive() {}

                    override fun promoInvalidErrorPositive() {
                        OthersErrorHandlerUtil.takeMeToHomeOrderListing(context!! as Activity)
                    }

                    override fun alcoholNegative() {
                        OthersErrorHandlerUtil.takeMeToHome(context as Activity)
                    }

                    override fun multipleTasksPositive() {
                        OthersErrorHandlerUtil.takeMeToHomeOrderListing(context!! as Activity)
                    }

                    override fun stockOutPositive() {
                        OthersErrorHandlerUtil.takeMeToHomeOrderListing(context!! as Activity)
                    }

                    override fun stockOutNegative() {
                        OthersErrorHandlerUtil.takeMeToHome(context!! as Activity)
                    }

                    override fun onItemStockout() {
                    }

                    override fun nonServiceablePositive() {
                    }

                }, null, AnalyticsExtras(source = source, landingPage = pageId), null)
            }
        }
    }

    /**
     * A non-null location replaces the screen's delivery location and refreshes the tag and
     * address texts in both layouts; null clears the tag and the change layout's address line.
     */
    override fun refreshDeliverLocation(location: RedefinedLocation?) {
        location?.run {
            screenData = screenData.updateDeliverLocation(this)
            // An empty or null tag hides the label; otherwise the tag is shown with a trailing
            // space before the address.
            if (TextUtils.isEmpty(this.tag)) {
                binding.deliverChangeLayout.locationTag.visibility = View.GONE
            } else {
                binding.deliverChangeLayout.locationTag.visibility = View.VISIBLE
                binding.deliverChangeLayout.locationTag.text = this.tag + " "
            }
            binding.deliverChangeLayout.addressLine.text = this.getFullAddress()
            binding.addAddressLayout.addressLineText.text = this.getFullAddress()
        } ?: run {
            binding.deliverChangeLayout.locationTag.visibility = View.GONE
            binding.deliverChangeLayout.addressLine.text = ""
        }
    }

    @SuppressLint("SetTextI18n")
    override fun refreshInvoice(invoice: Invoice, totalAmountStrikedText: String?) {
        getPricingItems(invoice)
        if (binding.invoiceRecyclerView.adapter != null) {
            binding.invoiceRecyclerView.adapter?.notifyDataSetChanged()
        } else {
            binding.invoiceRecyclerView.adapter =
                    InvoiceAdaptor(pricingItemsList, activity, object : InvoiceAdaptor.Callbacks {
                        override fun onBreakDownClicked(clickedItem: PricingItem) {
                            deliveryChargesBreakupIntention.onNext(clickedItem)
                        }
                    })
            binding.invoiceRecyclerView.layoutManager = LinearLayoutManager(activity)
        }
        updateItemsCountAndAmount(
            screenData.todos.size,
            invoice,
            totalAmountStrikedText
        )
    }

    /**
     * Flattens the nested pricing groups in order and appends the total. For groups [a, b] and [c]
     * with total t, the list becomes a, b, c, t; upfrontPricingClicked relies on the total coming
     * last.
     */
    private fun getPricingItems(invoice: Invoice) {
        pricingItemsList.clear()
        for (items in invoice.pricing) {
            for (pricingItem in items) {
                pricingItemsList.add(pricingItem)
            }
        }
        pricingItemsList.add(invoice.totalAmount)
    }

    /**
     * The expiry check runs even when parsing gives no task, with an empty title; navigation
     * happens only for a parsed task.
     */
    override fun goToPostOrder(response: CreateTaskRes) {
        val task = response.task?.parseToTask()
        FeedbackExpiryChecker.check(task, task?.orderTitle ?: "")

        if (task != null) {
            // context is cast to Activity, so the fragment must be attached to an activity at this
            // point.
            startTaskTrackingActivity(task, context as Activity)
        }
    }

    /**
     * Hands the request and the invoice total to UpfrontPricingUtil. onReInitiate calls this
     * method again with the same request; the other callbacks do nothing.
     */
    override fun upfrontPricingClicked(request: CreateTaskRequest) {
        upfrontPricingUtil.upfrontPricingApiOthers(
            context!!,
            request, object : UpfrontPricingUtil.Callbacks {
                override fun onReInitiate() {
                    upfrontPricingClicked(request)
                }

                override fun showSavedAddressBottomSheetAfterOnClickOfPayNow() {

                }

                override fun reloadCheckout() {}

                override fun invoiceChangeFailure() {}

                override fun showPaymentScreen() {}

                override fun pendingPayments() {}
            },
            // The invoice total is the last pricing row (see getPricingItems).
            pricingItemsList.lastOrNull()?.value?.toDouble()
        )
    }

    /**
     * Both branches put HomeScreenActivity at the base with FLAG_ACTIVITY_CLEAR_TOP. With
     * startActivities the last intent ends on top, so in the normal branch the tracking screen
     * opens above home and back returns to home.
     */
    private fun startTaskTrackingActivity(task: Task, activity: Activity) {
        val intent = Intent(activity, HomeScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val openFreshChat = task.suppConv?.forceOpen ?: false
        // When the task asks to force open support chat, a message is sent and home opens with the
        // task id, credit score, city id and a flag to open chat, without the tracking screen.
        if (openFreshChat) {
            FreshChatInit.sendSilentMessage(
                activity, "Hey, please help me with this order"
            )
            intent.putExtra("taskId", task.id)
            intent.putExtra("userCreditScore", task.userCreditScore.toDouble())
            intent.putExtra("cityId", task.cityId)
            intent.putExtra("OPEN_FRESH_CHAT", true)
            activity.startActivities(arrayOf(intent))
        } else {
            val taskTrackingIntent = Intent(activity, TaskTrackingActivity::class.java)
            // task.id must be non-null for the tracking arguments.
            taskTrackingIntent.putExtras(
                TaskTrackingActivity.buildArguments(task.id!!, pageId, null)
            )
            activity.startActivities(arrayOf(intent, taskTrackingIntent))
        }
    }

    override fun hidePickupLocationComponent() {
        binding.pickupLocationComponent.visibility = View.GONE
    }

    override fun showPickupLocationComponent() {
        binding.pickupLocationComponent.visibility = View.VISIBLE
    }

    /**
     * Chooses one of three sub-layouts. A non-null near-by list, even an empty one, shows the
     * multiple-address picker; otherwise an allowed close-by location shows the add-details
     * prompt; otherwise the confirm bar shows. Every case then rebinds the address and button.
     */
    override fun showDeliverChangeLayout(
        isUpfrontPricingEnabled: Boolean,
        isClosedByLocationAllowed: Boolean,
        nearByAddresses: List<NearByAddress>?
    ) {
        binding.deliverChangeLayout.root.visibility = View.VISIBLE
        binding.addAddressLayout.root.visibility = View.GONE
        if (nearByAddresses != null) {
            binding.deliverChangeLayout.deliveryLocation.visibility = View.GONE
            binding.deliverChangeLayout.multipleAddressesSameLocationLayout.visibility = View.VISIBLE
            binding.deliverChangeLayout.addAddressDetails.visibility = View.GONE
            binding.deliverChangeLayout.confirmLayout.visibility = View.GONE
            setUpMultipleAddressLayout(nearByAddresses)
        } else if (isClosedByLocationAllowed) {
            binding.deliverChangeLayout.deliveryLocation.visibility = View.VISIBLE
            binding.deliverChangeLayout.multipleAddressesSameLocationLayout.visibility = View.GONE
            binding.deliverChangeLayout.addAddressDetails.visibility = View.VISIBLE
            binding.deliverChangeLayout.confirmLayout.visibility = View.GONE
        } else {
            binding.deliverChangeLayout.deliveryLocation.visibility = View.VISIBLE
            binding.deliverChangeLayout.multipleAddressesSameLocationLayout.visibility = View.GONE
            binding.deliverChangeLayout.addAddressDetails.visibility = View.GONE
            binding.deliverChangeLayout.confirmLayout.visibility = View.VISIBLE
        }
        setUpChangeAddress(isUpfrontPricingEnabled)
    }

    private fun setUpMultipleAddressLayout(nearByAddress: List<NearByAddress>) {
        // Ids are turned into strings to look up saved addresses, and the tags of those found form
        // the subtitle.
        val addresses = LocationChooserActivity.getAddressFromIds(nearByAddress.map { it.id.toString() }, context!!)
        binding.deliverChangeLayout.multipleAddressesSameLocationSubtitle.text =
                LocationChooserActivity.getCommaSeparatedAddressTags(addresses)

        binding.addNewAddressBtn.setOnClickListener(object : DebouncedClickListener2() {
            override fun onClick(view: View?) {
                if (shouldBlockClick()) {
                    return
                }
                startLocationChooserForDropLocation()
            }
        })
        binding.selectAddressBtn.setOnClickListener(object : DebouncedClickListener2() {
            override fun onClick(view: View?) {
                if (shouldBlockClick()) {
                    return
                }
                showNearByAddressBottomSheet(addresses)
            }
        })
        // screenData.taskId must be non-null whenever this layout is shown.
        Analytics.logMultipleAddressesAtLocation(
            CalteriaPreferences.getInstance().getUserId(),
            screenData.taskId!!,
            System.currentTimeMillis().toString(),
            nearByAddress.size.toString()
        )
    }

    /**
     * Launches the chooser through the activity rather than the fragment, with the pickup location
     * passed along and the shared request code.
     */
    private fun startLocationChooserForDropLocation() {
        LocationChooserActivity.startForResult(
            Either.Left(activity!!),
            "USER",
            "DELIVER",
            SELECT_LOCATION_VIA_MAP,
            pageId,
            screenData.pickupLocation,
            false,
            analyticsData = getAnalyticsData()
        )
    }

    /**
     * Closes any open sheet first so only one is shown, then keeps the new one for later
     * dismissal.
     */
    private fun showNearByAddressBottomSheet(address: List<Addresses>) {
        dismissBottomSheet()
        bottomSheet = LocationChooserActivity.showNearByAddressBottomSheet(
            context!!, object : SavedAddressLayout.Callbacks {
                // Marks the pick as the user's own and clears the close-by flag before sending the
                // Triple to the model, then closes the sheet.
                override fun onAddressSelectedSavedAddress(address: Addresses) {
                    address.run {
                        closeByLocationAllowed = false
                        isUserSelectedAddress = true
                        selectedDeliveryLocation = RedefinedLocation.locationRedefinedParser(this)
                        selectedContact = address.contactDetails
                        selectedDeliveryLocation?.let {
                            deliveryLocationChangeOnResultIntention.onNext(
                                Triple(
                                    it,
                                    closeByLocationAllowed,
                                    isUserSelectedAddress
                                )
                            )
                        }
                    }
                    dismissBottomSheet()
                }

                override fun onBackPressedSavedAddress() {
                    dismissBottomSheet()
                }


                override fun onAddNewAddressClicked() {
                    if (activity != null) {
                        startLocationChooserForDropLocation()
                    }
                    dismissBottomSheet()
                }
            }, true, object : BottomSheetHelper.SetBottomSheetBehaviour {
                // Peek height is the full screen height, and the sheet opens expanded.
                override fun setBehaviour(view: View) {
                    val behaviour =
                        BottomSheetBehavior.from(view.parent as View)
                    behaviour.peekHeight =
                        CalteriaUtils.getScreenSize(activity!!).second
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }, source,
            getShowSavedAddressBottomSheetAnalyticsData(), selectedDeliveryLocation?.id ?: screenData.deliverLocation.id, address
        )
    }

    override fun showAddAddressLayout() {
        binding.deliverChangeLayout.root.visibility = View.GONE
        binding.addAddressLayout.root.visibility = View.VISIBLE
    }

    override fun showProgressBar() {
        callbacks.onProgressShown()
    }

    override fun hideProgressBar() {
        callbacks.onProgressDismiss()
    }

    /**
     * Only items with a breakdown open a sheet; any other tap is ignored.
     */
    override fun showChargesBreakDownBottomSheet(clickedItem: PricingItem) {
        if (clickedItem.breakdown != null) {
            dismissBottomSheet()
            bottomSheet = BottomSheetHelper().show(
                DeliveryBreakupView().getView(
                    LayoutInflater.from(context),
                    context,
                    clickedItem.breakdown,
                    clickedItem.breakdownTitle,
                    object : DeliveryBreakupView.Callbacks {
                        override fun onBackPressed() {
                            dismissBottomSheet()
                        }
                    },
                    source,
                    screenData.tag,
                    null,
                    screenData.funnelId
                ),
                context!!,
                false,
                object : BottomSheetHelper.SetBottomSheetBehaviour {
                    override fun setBehaviour(view: View) {
                        val behaviour =
                            BottomSheetBehavior.from(view.parent as View)
                        // Peek height is half the screen height, for example 960 on a 1920 px
                        // screen, though the sheet still opens expanded.
                        behaviour.peekHeight =
                            CalteriaUtils.getScreenSize(view.context).second / 2
                        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                })
        }
    }

    /**
     * Handles two request codes, then passes every result, handled or not, on to
     * upfrontPricingUtil so payment results reach it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_LOCATION_VIA_MAP) {
            // The result is only stored here, and postBind sends it to the model. Chooser picks
            // set the close-by flag to true.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The chooser must return an Addresses under the address extra; anything else
                // fails this cast.
                val address = data.getSerializableExtra("address") as Addresses
                selectedContact = address.contactDetails
                selectedDeliveryLocation = RedefinedLocation.locationRedefinedParser(address)
                closeByLocationAllowed = true
                isUserSelectedAddress = true
            }
        } else if (requestCode == UpdateProfileActivity.REQUEST_CODE_UPDATE_USER_PROFILE) {
            if (resultCode == Activity.RESULT_OK) {
                // Clears the gate, relabels and rebinds the button, and goes straight to payment
                // when upfront pricing was on; for plain confirm the user taps again.
                shouldCompleteProfile = false
                setUpChangeAddress(enable_upfront_pricing)
                if (enable_upfront_pricing) {
                    handleUpfrontPayment(getCreateTaskRequest())
                }
            }
        }
        // Each call builds a fresh IO coroutine scope for the util's work.
        upfrontPricingUtil.onActivityResult(requestCode, resultCode, data, context!!, screenData.taskId,
            orderRepository, CoroutineScope(Dispatchers.IO), AnalyticsExtras(source = source, landingPage = pageId),
            userId = screenData.userId, source = source)
    }

    /**
     * Same flow as the near-by sheet but over all saved addresses. A pick clears the close-by
     * flag, keeps isUserSelectedAddress as it was, sends the Triple and logs the chosen address.
     */
    private fun showSavedAddressBottomSheet() {
        dismissBottomSheet()
        bottomSheet = LocationChooserActivity.showSavedAddressBottomSheet(
            context!!, object : SavedAddressLayout.Callbacks {
                override fun onAddressSelectedSavedAddress(address: Addresses) {
                    address.run {
                        closeByLocationAllowed = false
                        selectedDeliveryLocation = RedefinedLocation.locationRedefinedParser(this)
                        selectedContact = address.contactDetails
                        selectedDeliveryLocation?.let {
                            deliveryLocationChangeOnResultIntention.onNext(
                                Triple(
                                    it,
                                    closeByLocationAllowed,
                                    isUserSelectedAddress
                                )
                            )
                        }
                    }
                    dismissBottomSheet()
                    Analytics.logSavedAddressSelected(
                        address.lat,
                        address.lng,
                        address.areaId.toString(),
                        address.apartment_address,
                        address.street_address,
                        address.fullAddress,
                        screenData.tag,
                        null,
                        screenData.funnelId,
                        source
                    )
                }

                override fun onBackPressedSavedAddress() {
                    dismissBottomSheet()
                    Analytics.logSavedAddressBackPressed(
                        screenData.tag,
                        null,
                        screenData.funnelId,
                        source,
                        null
                    )
                }


                override fun onAddNewAddressClicked() {
                    Analytics.logAddNewAddressClicked(
                        screenData.tag,
                        null,
                        screenData.funnelId,
                        source,
                        null
                    )
                    // Opens the chooser only while attached; the sheet closes either way.
                    if (activity != null) {
                        LocationChooserActivity.startForResult(
                            Either.Left(activity!!),
                            "USER",
                            "DELIVER",
                            SELECT_LOCATION_VIA_MAP,
                            pageId,
                            screenData.pickupLocation,
                            false,
                            analyticsData = getAnalyticsData()
                        )
                    }
                    dismissBottomSheet()
                }
            }, true, object : BottomSheetHelper.SetBottomSheetBehaviour {
                override fun setBehaviour(view: View) {
                    val behaviour =
                        BottomSheetBehavior.from(view.parent as View)
                    behaviour.peekHeight =
                        CalteriaUtils.getScreenSize(activity).second
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }, source, pageId,
            getShowSavedAddressBottomSheetAnalyticsData(), selectedDeliveryLocation?.id ?: screenData.deliverLocation.id, null, null
        )
    }

    private fun getAnalyticsData(): LocationChooserAnalyticsData {
        return LocationChooserAnalyticsData(screenData.tag, null, screenData.funnelId)
    }

    private fun getShowSavedAddressBottomSheetAnalyticsData(): LocationChooserActivity.Companion.ShowSavedAddressBottomSheetAnalyticsData {
        return LocationChooserActivity.Companion.ShowSavedAddressBottomSheetAnalyticsData(
            screenData.tag,
            null,
            screenData.funnelId
        )
    }

    /**
     * Dismisses the current sheet if one was shown.
     */
    private fun dismissBottomSheet() {
        if (bottomSheet != null) {
            bottomSheet!!.dismiss()
        }
    }

    /**
     * Any open sheet is closed when the screen stops.
     */
    override fun onStop() {
        dismissBottomSheet()
        super.onStop()
    }

    /**
     * Registers the read queue listener for this page and task on resume; onPause disposes it, so
     * the two stay paired.
     */
    override fun onResume() {
        super.onResume()
        ReadQueueEventActions.setReadQueueListener(context!! as Activity,
            pageId, screenData.taskId)
    }

    /**
     * Also dismisses the dialog field if it is set.
     */
    override fun onPause() {
        super.onPause()
        if (dialog != null)
            dialog!!.dismiss()
        ReadQueueEventActions.disposeReadQueueEvent()
    }
}
