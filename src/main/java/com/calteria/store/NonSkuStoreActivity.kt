/*
 * Shows one store's details, then a listing of its items, and handles leaving the screen and going
 * to checkout. The launch data comes in through the intent. On each start, the store details are
 * loaded unless an earlier load worked. A successful load fills both header views and puts the
 * listing fragment in place. A failed load shows a retry error instead. The success flag and the
 * loaded details are saved with the instance state, so a recreated screen does not load again.
 * Going back, or changing store, first reads the cart from Room and may ask before the cart is
 * cleared. While the screen is resumed, a ContinueEvent from the listing opens checkout.
 */
package com.calteria.store

import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.appcompat.app.AppCompatActivity
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import com.calteria.activities.ChatApplication
import com.calteria.activities.CheckoutActivity
import com.calteria.database.room.CalteriaRoomDatabase
import app.cart3.CartItemDao
import com.calteria.events.cart.ContinueEvent
import com.calteria.pojo.Location
import com.calteria.session.TaskSession
import store.StoreApiProvider
import com.calteria.store.fragments.NonSkuListingFragment
import com.calteria.store.fragments.NonSkuListingFragmentScreenData
import com.calteria.store.http.StoreApiWrapper
import com.calteria.store.http.StoreDetailsRequest
import com.calteria.store.http.StoreDetailsResponse
import com.calteria.store.http.StoreScreenMessengerAPI
import com.calteria.store.sku.ClearCartDialog
import com.calteria.storelisting.StoreListingActivity
import com.calteria.storelisting.StoreListingScreenData
import quasatro.StoreStatus
import com.calteria.storelisting.toolbarview.HeaderView
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils
import com.jakewharton.rxbinding2.view.clicks
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.calteria.user.databinding.ActivityNonSkuStoreBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NonSkuStoreActivity : AppCompatActivity(), AnalyticsInterface {

    companion object {
        /**
         * Every product is deleted before launch, so each screen opened this way starts with an
         * empty cart.
         */
        fun start(context: Context, screenData: NonSkuStoreScreenData) {
            CalteriaUtils.deleteAllProducts(ChatApplication.getInstance())
            val intent = Intent(context, NonSkuStoreActivity::class.java)
            intent.putExtra("screenData", screenData)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var storeScreenMessengerApi: StoreScreenMessengerAPI
    /**
     * Holds the source from the launch data. It is passed to every analytics call and onward to
     * the listing and store-listing screens.
     */
    override lateinit var source: String

    private lateinit var dzid: String
    private lateinit var query: String
    private lateinit var queryType: String
    private var orderLabel: String? = null
    private lateinit var taskSession: TaskSession
    private var storeRef: String? = null
    /**
     * Set only between onResume and onPause. It keeps onContinueEvent from opening checkout when
     * the screen is not in front.
     */
    private var resumed: Boolean = false
    private var showOrderLabel: Boolean = true
    /**
     * Despite its name, this is true while the floating header is showing and false while the
     * toolbar header is. The offset listener flips it only when the collapse state changes, so
     * views are not reset on every scroll frame.
     */
    private var headerCollapsed: Boolean = false
    private var listingFragment: NonSkuListingFragment? = null
    private var storeDetails: StoreDetailsResponse? = null
    private lateinit var binding: ActivityNonSkuStoreBinding

    /**
     * Set only by a successful load. onStart checks it to skip the network call. It is saved with
     * the instance state so the skip survives recreation.
     */
    private var networkCallSucceeded = false
    private val disposables = CompositeDisposable()
    private val schedulersProvider = DefaultSchedulersProvider
    override var pageId: String = "sp_page_load"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNonSkuStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        savedInstanceState?.run {
            // Read here as well as in onRestoreInstanceState, because onRestoreInstanceState runs
            // after onStart and so would be too late to stop the reload there.
            networkCallSucceeded = getBoolean("networkCallSucceeded")
            storeDetails = getParcelable("storeDetails")
        }

        setSupportActionBar(binding.nonSkuToolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.appbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            // Fraction of the scroll range that is collapsed
            val totalScrollRange = appBarLayout?.totalScrollRange
            // For example, with a scroll range of 200 and an offset of -200, the result is exactly
            // 1.0, the fully collapsed case below.
            val collapsePercentage = Math.abs(verticalOffset).toFloat() / totalScrollRange!!
            // The header fades five times faster than the bar scrolls. With a 300 px bar, a 100 px
            // toolbar and an offset of -20: (300 - 100 - 100) / 200 = 0.5. An offset of -40
            // already gives 0.
            val transparencyPercentage =
                (appBarLayout.height - binding.nonSkuToolBar.height - Math.abs(
                    verticalOffset * 5
                )).toFloat() / (appBarLayout.height - binding.nonSkuToolBar.height)
            // Set the alpha of the header container.
            binding.storeHeaderContainer.alpha = transparencyPercentage

            // Fully collapsed
            if (collapsePercentage == 1.0f && headerCollapsed) {
                binding.toolbarContents.visibility = View.VISIBLE
                binding.floatHeaderView.visibility = View.GONE
                headerCollapsed = !headerCollapsed
            } else if (collapsePercentage < 1.0f && !headerCollapsed) {
                binding.toolbarContents.visibility = View.GONE
                binding.floatHeaderView.visibility = View.VISIBLE
                headerCollapsed = !headerCollapsed
            }
        }

        // Set Touch Behavior for Appbar, default is true for dragging Appbar Up and Down
        val layoutParams = binding.appbar.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = AppBarLayout.Behavior()
        val behaviour = layoutParams.behavior as AppBarLayout.Behavior
        // Returning false stops drags that start on the app bar itself. The bar then collapses
        // only by following the scrolling content.
        behaviour.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })

        // Remove Appbar outline
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The outline is what casts the elevation shadow. The property exists only from
            // Lollipop, hence the check.
            binding.appbar.outlineProvider = null
        }

        // The launch data is required. start always puts it under the "screenData" key.
        val nonSkuStoreScreenData: NonSkuStoreScreenData = intent.getParcelableExtra("screenData")
        dzid = nonSkuStoreScreenData.dzid
        query = nonSkuStoreScreenData.query
        queryType = nonSkuStoreScreenData.queryType
        orderLabel = nonSkuStoreScreenData.displayTitle
        showOrderLabel = nonSkuStoreScreenData.enableChangeStore
        taskSession = nonSkuStoreScreenData.taskSession
        // storeRef is sent back as skuMetaString in the store details request.
        storeRef = nonSkuStoreScreenData.skuMetaString
        source = nonSkuStoreScreenData.source
        // A recreated screen skips the load, so the details saved with the flag are shown again.
        storeDetails?.let {
            binding.nonSkuShimmerLayout.visibility = View.GONE
            bindStoreHeader(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, before loadStoreDetails reads storeScreenMessengerApi.
        storeScreenMessengerApi = StoreApiProvider().createMessengerApi(ChatApplication.appComponent.baseSubcomponent.okHttpClient())
        // Starts a load only when no earlier load worked. The disposable is kept so onStop can
        // cancel a request still in flight.
        if (!networkCallSucceeded) {
            disposables.add(loadStoreDetails())
        }

        // A new click stream is made on every start, because onStop clears the old one. Debounce
        // sends a click only after 100 ms without another tap, so quick taps count once. It
        // delivers on a background scheduler, which is why the cart read below moves back to the
        // UI scheduler before any dialog is shown.
        val disposable = binding.floatHeaderView.findViewById<View>(R.id.changeStoreTextView).clicks()
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribe({
                Analytics.changeStoreClicked(
                    dzid, showOrderLabel.toString(), taskSession.tag, taskSession.subTag,
                    taskSession.taskId, source
                )
                // The cart is read before leaving. A read error becomes None and goes
                // straight to the store listing.
                CalteriaRoomDatabase.getDatabase(application).cartItemDao()
                    .let { dao -> Single.fromCallable { dao.getAllItemsSync() } }
                    .subscribeOn(schedulersProvider.io)
                    .observeOn(schedulersProvider.ui)
                    .map { response -> Option.fromNullable(response) }
                    .onErrorReturn { None }
                    .subscribe({ result ->
                        when (result) {
                            is None -> openStoreListing()
                            is Some -> {

                                // A non-empty cart asks before leaving, and
                                // confirming clears the cart first. An empty error leaves
                                // directly.
                                if (result.value.isNotEmpty())
                                    // Only a confirmed dialog clears the cart and leaves.
                                    // Dismissing the dialog keeps the user on this screen.
                                    ClearCartDialog(this@NonSkuStoreActivity, {
                                        CalteriaUtils.deleteAllProducts(application)
                                        openStoreListing()
                                    }).show()
                                else
                                    openStoreListing()
                            }
                        }
                    })
            })
        disposables.add(disposable)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow goes through the same cart check as the back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing bundle counts as not loaded, so the next onStart would load again.
        networkCallSucceeded = savedInstanceState?.getBoolean("networkCallSucceeded") ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState?.putBoolean("networkCallSucceeded", networkCallSucceeded)
        // Saved next to the flag so onCreate can show the header again without a network call.
        outState?.putParcelable("storeDetails", storeDetails)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Registering only while resumed means ContinueEvents posted while this screen is paused
        // are not delivered here.
        EventBus.getDefault().register(this)
        binding.nonSkuShimmerLayout.startShimmer()
    }


    override fun onPause() {
        super.onPause()
        resumed = false
        EventBus.getDefault().unregister(this)
        binding.nonSkuShimmerLayout.stopShimmer()
    }

    /**
     * The disposable is returned so the caller can add it to disposables. Both onStart and
     * retryLoadStoreDetails do so.
     */
    private fun loadStoreDetails(): Disposable {
        return fetchStoreDetails()
            .doOnSubscribe {
                // Posted to the UI thread, because doOnSubscribe runs on whichever thread
                // subscribes. This hides the error, header and listing, and shows the shimmer.
                runOnUiThread {
                    binding.nonSkuShimmerLayout.startShimmer()
                    binding.nonSkuShimmerLayout.visibility = View.VISIBLE
                    binding.errorContainer.visibility = View.GONE
                    binding.storeToolbarSeparator.visibility = View.INVISIBLE
                    ViewUtils.setVisibleOrGone(binding.storeHeaderContainer, false)
                    ViewUtils.setVisibleOrGone(binding.fragmentContainer, false)
                }
            }
            .observeOn(schedulersProvider.ui)
            .doOnComplete {
                binding.nonSkuShimmerLayout.stopShimmer()
                binding.nonSkuShimmerLayout.visibility = View.GONE
                ViewUtils.setVisibleOrGone(binding.storeHeaderContainer, true)
                ViewUtils.setVisibleOrGone(binding.fragmentContainer, true)
            }
            .subscribe { result ->
                when (result) {
                    is Either.Right -> {
                        // Stored before the header is bound and the fragment is shown, because
                        // showListingFragment reads this field with !!.
                        storeDetails =
                                result.value as StoreDetailsResponse
                        markNetworkCallSucceeded()
                        bindStoreHeader(
                            result.value as StoreDetailsResponse
                        )
                        showListingFragment()
                    }
                    is Either.Left -> {
                        showStoreError(
                            result.value as Option<ServerErrorResponse.ServerError>
                        )
                    }
                }
            }
    }

    /**
     * The response is wrapped as Either: Right holds the details, and Left holds an optional
     * server error. None there makes showStoreError use the generic error.
     */
    private fun fetchStoreDetails(): Observable<Either<Option<ServerErrorResponse.ServerError>, StoreDetailsResponse>> {
        return with(taskSession) {
            // The request uses the session's selected address, task id, tag and subTag, plus the
            // stored user id. tag and subTag must be non-null, or the !! throws before any request
            // is made.
            StoreApiWrapper.getStoresDetailsFromServer(
                storeScreenMessengerApi,
                StoreDetailsRequest(
                    Location(
                        selectedAddress.lat,
                        selectedAddress.lng
                    ),
                    taskId,
                    CalteriaPreferences.getInstance().userId,
                    tag!!,
                    subTag!!,
                    skuMetaString = storeRef
                ), dzid
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(continueEvent: ContinueEvent) {
        // The event is ignored unless this screen is in front, even though registration already
        // follows onResume and onPause.
        if (resumed) {
            val cartItem = continueEvent.cartItems

            val intent = Intent(this@NonSkuStoreActivity, CheckoutActivity::class.java)

            val screenType = if (showOrderLabel) "yes" else "no"
            // Null amounts count as 0. For example, amounts 2, null and 3 give "5". If cartItems
            // itself is null, the string is "null".
            val quantity = cartItem?.sumBy { it.amount?:0 }.toString()
            val quantityType = cartItem?.sumBy { it.count?:0 }.toString()
            Analytics.continueClicked(
                dzid, screenType, if (storeDetails?.hasAutoSuggest == true) "skusuggest" else "nonsku",
                quantity,
                quantityType, taskSession.tag, taskSession.subTag,
                taskSession.taskId, source
            )

            intent.putExtras(
                CheckoutActivity.createScreenBundle(
                    storeDetails?.getAddress()!!,
                    dzid,
                    storeDetails?.title ?: "",
                    storeDetails?.displayAddress ?: "",
                    storeDetails?.offerId,
                    taskSession,
                    false,
                    false,
                    storeDetails?.metaString, pageId
                )
            )
            startActivity(intent)
        }
    }

    override fun onStop() {
        super.onStop()
        // clear, unlike dispose, cancels the load and click streams while leaving the composite
        // usable for the next onStart.
        disposables.clear()
    }

    override fun onBackPressed() {
        // A non-empty cart asks for confirmation before going back. An empty cart is cleared and
        // the screen goes back at once. A cart that cannot be read is left as it is, and the
        // screen goes back at once.
        val disposable = CalteriaRoomDatabase.getDatabase(application).cartItemDao()
            .let { dao -> Single.fromCallable { dao.getAllItemsSync() } }
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .subscribe({ cartItemList ->
                if (cartItemList.isNotEmpty()) {
                    // Confirming only goes back. It does not delete products here, unlike the
                    // empty-cart branch below.
                    ClearCartDialog(this, {
                        callSuperOnBackPressed()
                    }).show()
                } else {
                    CalteriaUtils.deleteAllProducts(application)
                    callSuperOnBackPressed()
                }
            }, { callSuperOnBackPressed() })
        disposables.add(disposable)
    }

    /**
     * Both header views get the same content, so switching between them on collapse shows the same
     * text.
     */
    private fun bindStoreHeader(storeDetails: StoreDetailsResponse) {
        val title = storeDetails.title ?: ""
        val displayAddress = storeDetails.displayAddress ?: ""
        val statusText =
            when (storeDetails.status) {
                // Status text is shown only for a store closing soon. Every other status gives an
                // empty string.
                StoreStatus.CLOSING_SOON -> {
                    storeDetails.statusText ?: ""
                }
                else -> {
                    ""
                }
            }

        val needLabelHeader = showOrderLabel

        if (needLabelHeader) {
            // Without a launch title, this falls back to the session subTag. For example, subTag
            // "X" gives "Order X".
            val displayTitle = orderLabel ?: ("Order ${taskSession.subTag}")
            val containerDescription = "$title, $displayAddress"

            (binding.toolbarContents as HeaderView).bindHeader(
                displayTitle,
                containerDescription,
                statusText,
                needLabelHeader
            )

            (binding.floatHeaderView as HeaderView).bindHeader(
                displayTitle,
                containerDescription,
                statusText,
                needLabelHeader
            )
        } else {

            (binding.toolbarContents as HeaderView).bindHeader(
                title,
                displayAddress,
                statusText,
                needLabelHeader
            )
            (binding.floatHeaderView as HeaderView).bindHeader(
                title,
                displayAddress,
                statusText,
                needLabelHeader
            )
        }

        // Shown here because loadStoreDetails hides the separator while loading.
        binding.storeToolbarSeparator.visibility = View.VISIBLE
        with(storeDetails) {
            // The offer text and its dash separator are always shown or hidden together.
            if (!TextUtils.isEmpty(offerText)) {
                binding.storeOfferDetails.text = offerText
                binding.storeOfferDetails.visibility = View.VISIBLE
                binding.storeSeparatorDash.visibility = View.VISIBLE
            } else {
                binding.storeOfferDetails.visibility = View.GONE
                binding.storeSeparatorDash.visibility = View.GONE
            }

            // Non-empty ETA text goes into the free-delivery view or the charges view, depending
            // on isFreeDelivery. Empty text hides the whole delivery container.
            if (!TextUtils.isEmpty(etaDeliveryText)) {
                if (isFreeDelivery == true) {
                    binding.storeFreeDelivery.text = etaDeliveryText
                    ViewUtils.setVisibleOrGone(binding.storeFreeDelivery, true)
                } else {
                    ViewUtils.setVisibleOrGone(binding.storeDeliveryCharges, true)
                    binding.storeDeliveryCharges.text = etaDeliveryText
                }
            } else
                ViewUtils.setVisibleOrGone(binding.nonSkuStoreDeliveryContainer, false)
        }
    }

    private fun showListingFragment() {
        listingFragment = NonSkuListingFragment.newInstance(
            NonSkuListingFragmentScreenData(
                dzid,
                true,
                true,
                storeDetails!!,
                false,
                taskSession, source
            )
        )
        // replace puts this fragment in place of any fragment already in the container, such as
        // one from an earlier load.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, listingFragment!!).commit()
    }

    private fun showStoreError(result: Option<ServerErrorResponse.ServerError>) {
        // None means no server error could be read, so a generic error with retry is shown in the
        // error container.
        when (result) {
            is None -> {
                ErrorHandler.showUnknownContextualError(
                    findViewById(android.R.id.content),
                    R.id.fragment_container,
                    R.id.errorContainer,
                    null
                ) { retryLoadStoreDetails() }
            }
            is Some -> {
                // Whatever the error type, the button uses the same text and retries the load.
                val actionButton = when (result.value.type) {
                    "NoNetwork" -> {
                        val noInternetActionText = getString(R.string.unknown_error_action_button_text)
                        ActionButton(noInternetActionText, ::retryLoadStoreDetails )
                    }
                    else -> {
                        val actionButtonText = getString(R.string.unknown_error_action_button_text)
                        val action : () -> Unit = ::retryLoadStoreDetails
                        ActionButton(actionButtonText, action)
                    }
                }

                ErrorHandler.showContextualError(
                    findViewById(android.R.id.content),
                    R.id.fragment_container,
                    R.id.errorContainer,
                    result.value,
                    actionButton,
                    null,
                    extras =
                            AnalyticsExtras(
                                pageId,
                                taskSession.tag,
                                taskSession.subTag,
                                landingPage = pageId
                            )
                )
            }

        }
    }

    private fun openStoreListing() {
        val screenData =
            StoreListingScreenData(
                query,
                orderLabel,
                taskSession.toStoreTaskSession(),
                source, pageId
            )
        // The store-listing screen gets the query, title and source, and the task session in its
        // store form. finish removes this screen from the back stack.
        StoreListingActivity.launch(this@NonSkuStoreActivity, screenData)
        finish()
    }

    private fun retryLoadStoreDetails() {
        // Retries the full load, including the loading UI reset in doOnSubscribe. Kept with the
        // others so onStop cuts it off; onStart loads again while the details are not in.
        disposables.add(loadStoreDetails())
    }


    /**
     * Called only on the success path of loadStoreDetails.
     */
    private fun markNetworkCallSucceeded() {
        networkCallSucceeded = true
    }

    /**
     * Goes straight to the platform back handling, skipping the cart check in the override above.
     */
    private fun callSuperOnBackPressed() {
        super.onBackPressed()
    }
}
