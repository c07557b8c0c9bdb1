/*
 * Hosts the others ordering screen. The caller packs addresses, ids, a task session and flags into
 * an intent through start. onCreate unpacks them, builds the Dagger component and injects the cart
 * database wrapper and action performer, then initialises the global cart database on a pool
 * thread and asks it for the current cart. The answer reaches navigateToOthersFromDB on the main
 * thread, which shows OthersInterstitialFragment for a first-time user or builds OthersScreenData
 * for OthersDynamicFormFragment, from the stored others cart or from the intent values. The
 * interstitial's next button marks the promotion as shown and repeats the cart lookup, so the form
 * then replaces it.
 */
package `in`.calteria.others

import com.calteria.user.R
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.calteria.activities.ChatApplication
import com.calteria.newpayments.paymentGateway.dortarix.DortarixPaymentService
import com.calteria.pojo.Addresses
import com.calteria.pojo.sku.requests.Product
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.AppHelpers
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaUtils
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.checkout.pojo.SingleItemRequest
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNull
import `in`.calteria.globalCart.BaseGlobalCartDelegate
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.CalteriaCart
import `in`.calteria.globalCart.GlobalCartClearCart
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalCart.othersCart.OthersCartItem
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.revampedothers.OthersDynamicFormFragment
import `in`.calteria.revampedothers.OthersScreenData
import `in`.calteria.revampedothers.StoreDetailsData
import `in`.calteria.revampedothers.di.DaggerOthersDynamicFormComponent
import `in`.calteria.revampedothers.di.OtherDynamicFormModule
import `in`.calteria.revampedothers.di.OthersDynamicFormComponent
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.task.TaskSession
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Implements OthersInterstitialFragment.Callbacks so the interstitial can hand control back, and
 * AnalyticsInterface, which requires the source and pageId overrides below.
 */
class OthersActivity : AppCompatActivity(),
    OthersInterstitialFragment.Callbacks, AnalyticsInterface {
    /**
     * Assigned only in the non-interstitial branch of navigateToOthersFromDB, which is why
     * onBackPressed checks isInitialized before using it.
     */
    lateinit var othersDynamicFormFragment:OthersDynamicFormFragment

    /**
     * These three come from the intent in getData and feed OthersScreenData only in the branch
     * that does not restore a stored others cart.
     */
    var todoList: ItemListDataRequest? = null
    var pickupAddress: Addresses? = null
    var deliveryAddress: Addresses? = null
    /**
     * source, userId, taskId, tag and funnelId are read with a non-null cast in getData, so start
     * must always supply them or onCreate throws.
     */
    override lateinit var source: String
    /**
     * Falls back to OTHERS_PAGE when the extra is absent or null.
     */
    lateinit var pageType: String
    lateinit var userId: String
    lateinit var taskId: String
    lateinit var tag: String
    lateinit var funnelId: String
    private var pageData: String? = null
    /**
     * When true, navigateToOthersFromDB ignores a stored others cart and uses the intent values.
     */
    private var fromOtherSource = false
    /**
     * Starts true, but getData overwrites it with getBoolean, which gives false for a missing
     * extra; it is passed unchanged into OthersScreenData.
     */
    private var shouldNotCreateCart = true

    /**
     * Must be set by getData before daggerComponent is first read, because its
     * ActionPerformerModule takes selectedAddress from it; it is also the fallback for the
     * screen's location.
     */
    private lateinit var taskSession: TaskSession
    private var googleStoreId: String? = null
    private var storeDetailsData: StoreDetailsData? = null
    /**
     * Prefilled category list, passed as contents whenever the stored cart is not restored.
     */
    var selectedCategories: ArrayList<String>? = null

    /**
     * Injected in onCreate; startActivityForOthers uses it from a pool thread, so injection has to
     * come first.
     */
    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    @Inject
    lateinit var actionPerformer: ActionPerformer
    /**
     * Passed to ActionPerformerModule and to the Dortarix container set up in onResume.
     */
    override var pageId: String = "othr_others_page_load"
    /**
     * Handed to GlobalCartDatabaseWrapperModule and cleared in onDestroy, so subscriptions added
     * through it end with the activity.
     */
    private val compositeDisposable by fastLazy { CompositeDisposable() }

    /**
     * Builds the location from the given address, or from the task session's selected address when
     * isNull() reports none; a null lat or lng becomes a null coordinate through the safe calls,
     * and the remaining arguments are always null, false, false. getOtherScreenData passes the
     * delivery address here.
     */
    private fun getCurrentLocation(
        pickupAddress: Addresses?,
    ): HomeScreenRequest.CurrentLocation =
        if (pickupAddress.isNull()) {
            HomeScreenRequest.CurrentLocation(
                taskSession.selectedAddress.lat?.toDouble(),
                taskSession.selectedAddress.lng?.toDouble(),
                null,
                false,
                false
            )
        } else {
            HomeScreenRequest.CurrentLocation(
                pickupAddress?.lat?.toDouble(),
                pickupAddress?.lng?.toDouble(), null,
                false, false
            )
        }

    /**
     * Reads every launch value written by start. On API 33 and above the typed getSerializable and
     * getParcelable overloads are used; older versions use the untyped getter with a safe cast, so
     * a value of the wrong type becomes null instead of throwing. With no extras the block is
     * skipped and the lateinit fields stay unset.
     */
    private fun getData() {
        intent?.extras?.let { bundle ->

            deliveryAddress = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    bundle.getSerializable(DELIVERY_ADDRESS_TYPE, Addresses::class.java)
                }
                else -> {
                    bundle.getSerializable(DELIVERY_ADDRESS_TYPE) as? Addresses
                }
            }
            pickupAddress = when {

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    bundle.getSerializable(PICUP_ADDRESS_TYPE, Addresses::class.java)
                }
                else -> {
                    bundle.getSerializable(PICUP_ADDRESS_TYPE) as? Addresses
                }
            }
            todoList = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    bundle.getParcelable(TODO_LIST_TYPE, ItemListDataRequest::class.java)
                }
                else -> {
                    bundle.getParcelable(TODO_LIST_TYPE) as? ItemListDataRequest
                }
            }
            userId = bundle[USER_ID_TYPE] as String
            taskId = bundle[TASK_ID_TYPE] as String
            funnelId = bundle[FUNNEL_ID_TYPE] as String
            tag = bundle[TAG_TYPE] as String
            source = bundle[TYPE_SOURCE] as String
            pageType = bundle[TYPE_PAGE_TYPE] as String? ?: "OTHERS_PAGE"
            pageData = bundle[TYPE_PAGE_DATA] as String?
            taskSession = when {
                // The !! after this when makes TaskSession a required extra: a missing or wrongly
                // typed value throws here during onCreate.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    bundle.getParcelable(TASK_SESSION, TaskSession::class.java)
                }
                else -> {
                    bundle.getParcelable(TASK_SESSION) as? TaskSession
                }
            }!!
            googleStoreId = bundle[GOOGLE_STORE_ID] as String?
            storeDetailsData = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    bundle.getParcelable(STORE_DETAILS_DATA, StoreDetailsData::class.java)
                }
                else -> {
                    bundle.getParcelable(STORE_DETAILS_DATA) as? StoreDetailsData
                }
            }
            // getBoolean returns false for a missing key, so both flags default to false.
            fromOtherSource = bundle.getBoolean(FROM_OTHER_SOURCE)
            selectedCategories = bundle.getStringArrayList(PREFILLED_SELECTED_CATEGORY)
            shouldNotCreateCart = bundle.getBoolean(SHOULD_NOT_CREATE_CART)
        }
    }

    /**
     * Combines the per-call values with the activity's fields; the location is derived from the
     * delivery address, so when that is null the task session's selected address is used.
     */
    private fun getOtherScreenData(
        pickupAddress: Addresses?,
        deliveryAddress: Addresses?,
        todoList: ItemListDataRequest?,
        contents: List<String>?,
        cartType: String,
        uid: String,
        extra1: String?,
        extra2: String?
    ) = OthersScreenData(
        pickupAddress,
        deliveryAddress,
        userId,
        taskId,
        tag,
        funnelId,
        getCurrentLocation(deliveryAddress),
        pageType,
        pageData,
        source,
        taskSession,
        todoList,
        googleStoreId,
        storeDetailsData,
        contents,
        cartType,
        uid,
        extra1,
        extra2,
        fromOtherSource,
        shouldNotCreateCart
    )

    /**
     * Each stored product becomes one NON_CATALOGUE SingleItemRequest with its product value and
     * its quantity, or 1 when the quantity is null; products with quantities 3 and null give two
     * items with quantities 3 and 1. A null list yields a request with an empty item list, never
     * null.
     */
    private fun getTodoItemListForRequest(productList: List<Product>?): ItemListDataRequest {
        val itemListRequest = ArrayList<SingleItemRequest>()
        productList?.forEach {
            itemListRequest.add(
                SingleItemRequest(
                    "NON_CATALOGUE",
                    null,
                    it.quantity ?: 1,
                    null,
                    null,
                    "",
                    it.product,
                    0
                )
            )
        }
        return ItemListDataRequest(itemListRequest, null, null,null)
    }

    /**
     * Posted to the main thread by the cart lookup callbacks and decides which fragment fills
     * blur_frame_others. It runs again after the interstitial's next button, so the container may
     * already hold a fragment.
     */
    internal fun navigateToOthersFromDB(
        othersCartItem: OthersCartItem?,
        intentSource: String,
        cartType: String,
        extra1: String?,
        extra2: String?
    ) {
        // The cart lookup finishes asynchronously, so the activity may already be destroyed; the
        // transaction is then skipped.
        if (isDestroyed) return
        // The interstitial is shown while the FTUE page is enabled and has not been seen yet
        val ftue = ConfigPreferences.isShowOtherStoresFtuePage() and
                !AppPreferences.getInstance().isOthersPromotionShown
        if (ftue) {
            // commitAllowingStateLoss lets the commit proceed even after the state has been saved,
            // since this runs from a callback at any moment; such a commit can be lost if the
            // activity is later restored.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.blur_frame_others,
                    OthersInterstitialFragment.newInstance(intentSource, tag, funnelId),
                    OthersInterstitialFragment::class.java.simpleName
                )
                .commitAllowingStateLoss()
        } else {
            val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // The slide animations are applied only when fragments is non-empty.
            if (supportFragmentManager.fragments.size > 0) fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_up,
                R.anim.slide_out_up
            )

            val cartPickupAddress =
                othersCartItem?.pickupAddress?.let { RedefinedLocation.locationAddressParser(it) }
            val cartDeliveryAddress =
                othersCartItem?.deliveryAddress?.let { RedefinedLocation.locationAddressParser(it) }
            val cartContents = othersCartItem?.selectedPackageContents
            val cartTodoList = getTodoItemListForRequest(othersCartItem?.todoListItems)

            // A stored others cart is restored unless the screen was opened from another flow
            val othersScreenData =
                if (cartType == CartType.OTHERS.value && !fromOtherSource) {
                    // uid keeps the stored cart's id so the form continues that cart; a new
                    // session id is generated only when the cart has none.
                    getOtherScreenData(
                        pickupAddress = cartPickupAddress,
                        deliveryAddress = cartDeliveryAddress,
                        todoList = cartTodoList,
                        contents = cartContents,
                        cartType = cartType,
                        uid = othersCartItem?.uid ?: CalteriaUtils.generateSessionId(),
                        extra1 = extra1,
                        extra2 = extra2
                    )
                } else {
                    // Here the intent values are used with a fresh session id on every call, even
                    // if a cart of another type exists; extra1 and extra2 still carry that cart's
                    // cartStoreName and dzId values.
                    getOtherScreenData(
                        pickupAddress = pickupAddress,
                        deliveryAddress = deliveryAddress,
                        todoList = todoList,
                        contents = selectedCategories,
                        cartType = cartType,
                        uid = CalteriaUtils.generateSessionId(),
                        extra1 = extra1,
                        extra2 = extra2
                    )
                }
            // When findFragmentByTag returns a fragment under this tag, it is reused as is and the
            // othersScreenData built above is not passed to it.
            othersDynamicFormFragment =
                supportFragmentManager.findFragmentByTag(OthersDynamicFormFragment::class.java.simpleName) as OthersDynamicFormFragment?
                    ?: OthersDynamicFormFragment.newInstance(othersScreenData)

            // Replacing under the class-name tag is what lets findFragmentByTag find this fragment
            // on a later call; it also replaces the interstitial if that is showing.
            fragmentTransaction.replace(
                R.id.blur_frame_others, othersDynamicFormFragment,
                OthersDynamicFormFragment::class.java.simpleName
            )
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun finish() {
        // The Dortarix SDK is terminated before the activity finishes. onResume initialises it again
        // with this screen's root view.
        DortarixPaymentService.terminateSdk()
        super.finish()
    }

    /**
     * Back is routed to the form fragment's saveToDbEvent(true); super is not called, so the
     * activity is not finished here, and before the form exists the press does nothing.
     */
    override fun onBackPressed() {
        if (this::othersDynamicFormFragment.isInitialized){
            othersDynamicFormFragment.saveToDbEvent(true)
        }
    }

    /**
     * Built on first access with thread-unsafe lazy, which holds while it is read only on the main
     * thread, as in onCreate. It joins the app's base subcomponent with modules carrying pageId,
     * this activity, the selected address and the shared compositeDisposable.
     */
    val daggerComponent : OthersDynamicFormComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerOthersDynamicFormComponent.builder()
            .appSubComponent(ChatApplication.appComponent.getBaseSubcomponent())
            .otherDynamicFormModule(OtherDynamicFormModule())
            .actionPerformerModule(
                ActionPerformerModule(
                    pageId,
                    this,
                    null,
                    taskSession.selectedAddress
                )
            )
            .globalCartDatabaseWrapperModule(
                GlobalCartDatabaseWrapperModule(this,compositeDisposable)
            ).build()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: getData fills taskSession, which daggerComponent reads, and injection
        // must finish before startActivityForOthers uses globalCartDatabaseWrapper.
        getData()
        daggerComponent.inject(this)
        // The layout supplies blur_frame_others for the fragments and otherRoot for onResume.
        setContentView(R.layout.hw_others_activity)
        startActivityForOthers(source)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        // Every item returns true, so no item reaches default handling; the home arrow goes
        // through onBackPressed.
        return true
    }

    /**
     * Marking the promotion as shown first turns the ftue check in navigateToOthersFromDB false,
     * so the repeated lookup shows the form instead of the interstitial again.
     */
    override fun onOthersInterstitialNextButtonClicked(source: String) {
        AppPreferences.getInstance().setOthersPromotionShown(true)
        startActivityForOthers(source)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, pairing with terminateSdk in finish.
        DortarixPaymentService.initialiseWithContainer(
            this, findViewById(R.id.otherRoot), pageId
        )
    }

    override fun onDestroy() {
        // clear disposes current subscriptions while leaving the container usable.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Runs the cart database work off the main thread, then navigateToGlobalCartFlow reports
     * either a stored cart or none. Both outcomes post navigateToOthersFromDB to Dispatchers.Main,
     * since fragment transactions must run on the main thread.
     */
    private fun startActivityForOthers(source: String) {
        AppHelpers.calteriaThreadPoolExecutor.submit {
            globalCartDatabaseWrapper.initializeGlobalCartDatabaseForPndAndOthersAndOldStore(
                object : GlobalCartClearCart {
                    override fun onSuccess() {
                        globalCartDatabaseWrapper.navigateToGlobalCartFlow(object : BaseGlobalCartDelegate() {
                            override fun onSuccess(cart: CalteriaCart) {
                                CoroutineScope(Dispatchers.Main).launch {
                                    // cart as? OthersCartItem is null for other cart types; the
                                    // cart type string then decides in navigateToOthersFromDB
                                    // whether stored values are restored.
                                    navigateToOthersFromDB(
                                        othersCartItem = cart as? OthersCartItem,
                                        intentSource = source,
                                        cartType = cart.cartTypeString,
                                        extra1 = cart.cartStoreName(),
                                        extra2 = cart.dzId(),
                                    )
                                }
                            }

                            override fun onNoGlobalCart() {
                                CoroutineScope(Dispatchers.Main).launch {
                                    // With no stored cart, the NONE type sends
                                    // navigateToOthersFromDB to the intent values.
                                    navigateToOthersFromDB(
                                        othersCartItem = null,
                                        intentSource = source,
                                        cartType = CartType.NONE.value,
                                        extra1 = null,
                                        extra2 = null,
                                    )
                                }
                            }

                        })

                    }

                    override fun onError() {
                        Timber.e("Not able to initialise global cart for others hence finishing activity")
                        Timber.e("Some error occurred in starting the others activity")
                        // On failure the activity closes through finish, which also terminates the
                        // Dortarix SDK.
                        finish()
                    }
                }
            )

        }
    }

    /**
     * Keys shared by start and getData; a key must match in both or the value reads back as null,
     * and a required one throws.
     */
    companion object {
        private const val STORE_DETAILS_DATA = "STORE_DETAILS_DATA"
        private const val GOOGLE_STORE_ID = "GOOGLE_STORE_ID"
        private const val FROM_OTHER_SOURCE = "FROM_OTHER_SOURCE"
        private const val PREFILLED_SELECTED_CATEGORY = "PREFILLED_SELECTED_CATEGORY"

        private const val DELIVERY_ADDRESS_TYPE = "DELIVERY_ADDRESS_TYPE"
        private const val PICUP_ADDRESS_TYPE = "PICUP_ADDRESS_TYPE"
        /**
         * The stored key is the value, not the constant's name.
         */
        private const val TODO_LIST_TYPE = "TYPE_TODO"
        private const val USER_ID_TYPE = "USER_ID_TYPE"
        private const val TASK_ID_TYPE = "TASK_ID_TYPE"
        private const val FUNNEL_ID_TYPE = "FUNNEL_ID_TYPE"
        private const val TAG_TYPE = "TAG_TYPE"
        private const val TYPE_SOURCE = "TYPE_SOURCE"
        private const val TYPE_PAGE_TYPE = "TYPE_PAGE_TYPE"
        private const val TYPE_PAGE_DATA = "TYPE_PAGE_DATA"
        private const val SHOULD_NOT_CREATE_CART = "SHOULD_NOT_CREATE_CART"

        private const val TASK_SESSION = "TASK_SESSION"

        /**
         * @param context is the context of the caller activity
         * @param source will give the source from where others page is called, will be used in ftue pages.
         * @param fromOtherSource tells whether the screen was opened from another flow,
         * in which case the stored global cart is not used.
         */
        fun start(
            context: Context,
            userId: String,
            taskId: String,
            funnelId: String,
            tag: String,
            deliveryAddress: Addresses?,
            source: String,
            pickupAddress: Addresses? = null,
            todoList: ItemListDataRequest? = null,
            pageType: String? = null,
            pageData: String? = null,
            taskSession: TaskSession,
            googleStoreId: String? = null,
            selectedCategories: ArrayList<String>? = null,
            storeDetailsData: StoreDetailsData? = null,
            fromOtherSource: Boolean,
            shouldNotCreateCart: Boolean
        ) {

            // Addresses are added only when non-null, while the other nullable values are put as
            // they are; a null entry reads back as null in getData, and pageType then falls back
            // to OTHERS_PAGE.
            val intent = Intent(context, OthersActivity::class.java)
            val bundle = Bundle()
            deliveryAddress?.let { bundle.putSerializable(DELIVERY_ADDRESS_TYPE, it) }
            pickupAddress?.let { bundle.putSerializable(PICUP_ADDRESS_TYPE, it) }
            bundle.putParcelable(TODO_LIST_TYPE, todoList)
            bundle.putString(USER_ID_TYPE, userId)
            bundle.putString(TASK_ID_TYPE, taskId)
            bundle.putString(FUNNEL_ID_TYPE, funnelId)
            bundle.putString(TAG_TYPE, tag)
            bundle.putString(TYPE_SOURCE, source)
            bundle.putString(TYPE_PAGE_TYPE, pageType)
            bundle.putString(TYPE_PAGE_DATA, pageData)
            bundle.putString(GOOGLE_STORE_ID, googleStoreId)
            bundle.putStringArrayList(PREFILLED_SELECTED_CATEGORY, selectedCategories)
            bundle.putParcelable(TASK_SESSION, taskSession)
            bundle.putParcelable(STORE_DETAILS_DATA, storeDetailsData)
            bundle.putBoolean(FROM_OTHER_SOURCE, fromOtherSource)
            bundle.putBoolean(SHOULD_NOT_CREATE_CART,shouldNotCreateCart)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
