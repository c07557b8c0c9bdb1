package com.calteria.activities

import android.arch.lifecycle.LiveData
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.calteria.adapters.checkout.CheckoutItemAdapter
import com.calteria.adapters.checkout.CheckoutNonSkuCartItemData
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.database.room.repository.CartItemRepository
import com.calteria.database.room.repository.NonSkuCartItemRepository
import com.calteria.enums.CheckoutItemType
import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.calteria.pojo.checkout.CheckoutItem
import com.calteria.pojo.checkout.FinalConfirmationResponse
import com.calteria.storelisting.toolbarview.HeaderView
import com.calteria.user.R
import com.calteria.user.databinding.CheckoutBinding
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.ViewUtils
import com.calteria.views.DeleteCouponCodeConfirmationView
import com.simpl.android.fingerprint.SimplFingerprint
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.OthersErrorHandlerUtil
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.util.ReadQueueEventActions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class CheckoutActivity : TaskActivity(), CheckoutCallbacks, AnalyticsInterface {

    private lateinit var binding: CheckoutBinding
    private lateinit var adapter: CheckoutItemAdapter
    private var isLoaded = false
    var screenData: ScreenData? = null
    private var nonSkuCartItem: NonSkuCartItem? = null
    private var nonSkuCartItems: ArrayList<NonSkuCartItem>? = null
    private var taskListItems: ArrayList<TaskListItem>? = null
    private var finalConfirmationResponse: FinalConfirmationResponse? = null
    private var cartLiveData: LiveData<List<CartItem>>? = null
    private var isLoading = false
    var bottomSheetDialog: BottomSheetDialog? = null
    private var hideCouponDetails = false

    private var couponCode = ""
    var pageId2: String? = null
    private var couponApplied = false

    private var cartItems: ArrayList<CartItem> = ArrayList<CartItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout)

        val chatApplication = ChatApplication.getInstance()
        val phoneNumber = CalteriaPreferences.userPhone()
        // The fingerprint library must be initialised before generateFingerprint is called on its
        // instance.
        SimplFingerprint.init(chatApplication, phoneNumber, CalteriaPreferences.userPhone())
        SimplFingerprint.getInstance().generateFingerprint(FingerprintGeneratedListener(this))
        screenData = intent.extras.getParcelable("screen_data")
        // Sampling and regular checkouts report under different page ids. The id is also passed to
        // the adapter and the read queue listener.
        pageId = if (screenData?.isSampling == true) "cp_sampling_page_load" else "cp_page_load"
        source = screenData?.source ?: ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.a(true)
        supportActionBar?.b(false)
        adapter = CheckoutItemAdapter(
            this,
            screenData?.taskSession ?: throw NullPointerException(),
            screenData?.isSkuStore ?: true,
            imageUploadListener,
            object : AddressChangeCallback {
                override fun onAddressChanged() {
                    markAddressChanged(this@CheckoutActivity)
                }
            },
            object : CouponApplyCallback {
                override fun onApplyCouponClicked() {
                    setDeliveryAddressId(this@CheckoutActivity, "applyCouponCode")
                    // Set before onCouponApplied runs, so that code sees the coupon as applied.
                    couponApplied = true
                    onCouponApplied(this@CheckoutActivity)
                    // Coupon analytics fire only when a task session exists. The same guard is
                    // used for the remove events below.
                    if (screenData != null && screenData!!.taskSession != null) {
                        Analytics.trackApplyCouponClicked(pageId2, screenData?.source, null)
                    }
                }
            },
            object : CouponDeleteCallback {
                override fun onDeleteCouponClicked() {
                    if (screenData != null && screenData!!.taskSession != null) {
                        Analytics.trackRemoveCouponClicked(couponCode, screenData?.source, null)
                    }
                    // The dialog is kept in a field so other code can reach the open sheet later.
                    bottomSheetDialog = BottomSheetHelper().show(
                        DeleteCouponCodeConfirmationView().getView(
                            LayoutInflater.from(this@CheckoutActivity),
                            this@CheckoutActivity,
                            DeleteCouponCallbacks(this@CheckoutActivity),
                            source,
                            screenData?.taskSession?.tag,
                            screenData?.taskSession?.subTag,
                            screenData?.taskSession?.funnelId
                        ),
                        this@CheckoutActivity,
                        true,
                        EmptyBottomSheetSetupAlt()
                    )
                    if (screenData != null && screenData!!.taskSession != null) {
                        Analytics.trackRemoveCouponSheetShown(pageId2, screenData?.source, null)
                    }
                }
            },
            pageId
        )
        // Counts every creation of this screen, including re-creation after a configuration
        // change. A first open stores 1.
        val tot = CalteriaPreferences.getInstance().getCheckoutOpenCount() + 1
        CalteriaPreferences.getInstance().setCheckoutOpenCount(tot)
        binding.recyclerView.let {
            val divider = LastItemSkippingDivider(this, this)
            val drawable = ContextCompat.getDrawable(it.context, R.drawable.checkout_rv_separator)
            drawable?.let {
                divider.setDrawable(it)
            }
            it.addItemDecoration(divider)
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
        }
        loadSavedCartItems()

        ViewUtils.setOnClickAction(binding.deliveryChangeLayoutConfirmOrder.viewRecieptButton, TrackAndScrollAction(this))
        ViewUtils.setOnClickAction(binding.deliveryChangeLayoutConfirmOrder.changeButton, LocationAnalyticsAction(this))
        ViewUtils.setOnClickAction(binding.addAddressLayout.addNewAddressButton, CartAnalyticsAction(this))
        ViewUtils.setOnClickAction(binding.deliveryChangeLayoutConfirmOrder.confirmOrderbutton, ConfirmOrderAction(this))
        ViewUtils.setOnClickAction(binding.deliveryChangeLayoutConfirmOrder.addMoreDetails, EditAddressAction(this))
        ViewUtils.setOnClickAction(
            binding.deliveryChangeLayoutConfirmOrder.addressesSameLocationLayout.findViewById<TextView>(R.id.addNewAddressBtn),
            ReloadCheckoutAction(this)
        )
        ViewUtils.setOnClickAction(
            binding.deliveryChangeLayoutConfirmOrder.addressesSameLocationLayout.findViewById<TextView>(R.id.selectAddressBtn),
            OpenBottomSheetAction(this)
        )

        val cartItemDatabase = CalteriaRoomDatabase.getDatabase(application)
        cartLiveData = CartItemRepository(cartItemDatabase).cartItemDao.getAllCartItems()

        fetchFinalConfirmation()
        // The disposable goes to handleSubscription so it is tied to the activity's lifetime
        // rather than leaking.
        val compositeDisposable = NonSkuCartItemRepository(CalteriaRoomDatabase.getDatabase(application)).getAll()
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(CartLoadErrorLogger)
            .subscribe(CartItemsLoadConsumer(this))
        handleSubscription(compositeDisposable)
        // Sampling checkout prices upfront and returns here, so it never observes the cart and
        // never runs the delayed non-sku reload.
        if (screenData?.isSampling == true) {
            fetchUpfrontPricing()
            return
        }
        cartLiveData?.observe(this, cartItemsObserver)

        // A second, delayed read of non-sku items. It runs after the one above and hands the
        // result to DelayedNonSkuItemsConsumer.
        NonSkuCartItemRepository(CalteriaRoomDatabase.getDatabase(this)).getAll()
            .subscribeOn(Schedulers.b())
            .delay(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DelayedNonSkuItemsConsumer(this))
    }

    override fun clearCartDb() {
        super.clearCartDb()
        val database = CalteriaRoomDatabase.getDatabase(applicationContext)
        NonSkuCartItemRepository(database).deleteAll()
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SilentResultConsumer)
        // The in-memory list is cleared at once, while the database delete runs in the background.
        // Its result is not acted on.
        cartItems.clear()
    }

    override fun onResume() {
        super.onResume()

        // a checkout screen needs a task session with a sub tag
        screenData?.taskSession?.subTag!!

        HeaderView.setHeaderView(binding.headerView as HeaderView, "Confirm Order", "")
        // A missing taskId throws here. The listener set on every resume is released in onPause.
        ReadQueueEventActions.setReadQueueListener(this, pageId, screenData?.taskSession?.taskId ?: throw NullPointerException())
    }

    /**
     * Reconciles the single non-sku row in the adapter with the current database list. It replaces
     * the row, drops it when the list is empty, or inserts it when missing.
     */
    private fun updateNonSkuItems() {
        val database = CalteriaRoomDatabase.getDatabase(this)
        val compositeDisposable = NonSkuCartItemRepository(database).getAll()
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<List<NonSkuCartItem>?> {
                override fun accept(nonSkuCartItems: List<NonSkuCartItem>?) {
                    // A null result is ignored, but an empty list still reaches the removal path
                    // below.
                    if (nonSkuCartItems != null) {
                        val checkoutAdapter = adapter
                        val checkoutItem = CheckoutItem(
                            CheckoutItemType.ITEM_NON_SKU_ITEMS,
                            CheckoutNonSkuCartItemData(nonSkuCartItems, this@CheckoutActivity)
                        )
                        if (checkoutAdapter.items.map { it.type }.contains(CheckoutItemType.ITEM_NON_SKU_ITEMS)) {
                            // replace the existing non-sku row, or mark it for removal when the list became empty
                            checkoutAdapter.items.forEachIndexed { index, item ->
                                if (item.type == CheckoutItemType.ITEM_NON_SKU_ITEMS) {
                                    val data = checkoutItem.data as CheckoutNonSkuCartItemData
                                    // Removal is only recorded during the loop and applied after
                                    // it, because removing inside forEachIndexed would shift
                                    // indices mid-iteration.
                                    if (data.nonSkuCartItems.isNullOrEmpty()) {
                                        checkoutAdapter.nonSkuItemsPosition = index
                                        checkoutAdapter.notifyItemRemoved(index)
                                    } else {
                                        checkoutAdapter.items[index] = checkoutItem
                                        checkoutAdapter.notifyItemChanged(index)
                                    }
                                }
                            }
                            // nonSkuItemsPosition stays set after the removal, so a later insert
                            // puts the row back at the same index.
                            checkoutAdapter.nonSkuItemsPosition?.let {
                                checkoutAdapter.items.removeAt(it)
                            }
                            return
                        }
                        // no non-sku row yet: insert it where it was last removed, else below the first row
                        checkoutAdapter.items.add(checkoutAdapter.nonSkuItemsPosition ?: 1, checkoutItem)
                        checkoutAdapter.notifyDataSetChanged()
                    }
                }
            })
        handleSubscription(compositeDisposable)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with setReadQueueListener in onResume, so no read queue events arrive while
        // paused.
        ReadQueueEventActions.disposeReadQueueEvent()
    }

    /**
     * Null error shows the generic retry sheet. NoNetwork and SystemError are handled here and
     * return early. Every other type, including ToastError after it is tracked, goes to
     * OthersErrorHandlerUtil.
     */
    private fun handleServerError(serverError: ServerErrorResponse.ServerError?, pageId: String) {
        serverError?.let {
            when (it.type) {
                "NoNetwork" -> {
                    // Analytics uses the activity's own pageId, but the retry below reloads with
                    // the pageId passed in, which may differ.
                    Analytics.trackNoNetworkError(this.pageId, null, null, null, null, null, screenData?.source)
                    ErrorHandler.showBottomSheetError(
                        this,
                        it, ActionButton(getString(R.string.unknown_error_action_button_text)) {
                            reloadFinalConfirmation(this, pageId)
                        },
                        null,
                        -1,
                        false
                    )
                    return
                }

                "SystemError" -> {
                    val container = findViewById<ViewGroup>(android.R.id.content)
                    ErrorHandler.showContextualError(
                        container,
                        context_title = 2131296713,
                        contextual_msg = 2131296986,
                        serverError = it,
                        actionButton = ActionButton(getString(R.string.unknown_error_action_button_text)) {
                            // The SystemError action does not retry; it removes the store and
                            // leaves for home.
                            removeStoreAndNavigateToHome(this)
                        }
                    )
                    return
                }
            }

            // ToastError is only tracked here and then falls through to the shared handler, so it
            // is not shown twice.
            if (it.type == "ToastError") {
                screenData?.taskSession?.let { taskSession ->
                    Analytics.trackToastError(
                        it.title,
                        taskSession.tag,
                        taskSession.subTag,
                        screenData!!.source,
                        null
                    )
                }
            }

            OthersErrorHandlerUtil.handleError(
                this,
                it,
                othersErrorCallbacks,
                source,
                screenData?.taskSession?.tag,
                screenData?.taskSession?.subTag
            )

        } ?: showUnknownError(pageId)
    }

    private fun showUnknownError(pageId: String) {
        // Nothing is shown while the screen is not visible, so a late response cannot pop a sheet
        // over another screen.
        if (!isShown()) return

        ErrorHandler.showUnknownBottomSheetError(this) {
            screenData?.taskSession?.let {
                Analytics.trackRetryClicked(it.tag, it.subTag, screenData?.source)
            }

            reloadFinalConfirmation(this, pageId)
        }
    }
}
