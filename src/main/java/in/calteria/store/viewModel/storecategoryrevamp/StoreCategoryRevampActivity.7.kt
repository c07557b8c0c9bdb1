package `in`.calteria.store.viewModel.storecategoryrevamp

import com.calteria.user.R
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.calteria.activities.ChatApplication
import com.calteria.pojo.Addresses
import com.calteria.pojo.sku.ProductItem
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.fragments.BottomPricingFragment
import com.calteria.utils.CalteriaUtils
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import coroutines.CoroutineContextProvider
import app.ui.binding.ComboBottomSheetBinding
import app.ui.binding.MotionHomeBinding
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.defer.AppSubscription
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.PopupDialog
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.data.StoreCategoryScreenData
import `in`.calteria.store.di.StoreComponent
import `in`.calteria.store.repo.StoreRepository
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFEvents
import listing.IUseBottomPricingFragment
import org.greenrobot.eventbus.ThreadMode
import widget.AnalyticsLogger
import widget.WidgetCallback
import javax.inject.Inject

class StoreCategoryRevampActivity :
    BaseMobiusVVMActivity<StoreCategoryRevampModel, StoreCategoryRevampEvent, StoreCategoryRevampEffect, Any>(),
    AnalyticsLogger, StoreCategoryRevampView, StoreCategoryRevampNavigator, WidgetCallback, UDFEvents,
    AnalyticsInterface, IUseBottomPricingFragment, DismissCartLimitReachedTooltip {

    @Inject
    lateinit var schedulersProvider: DefaultSchedulersProvider

    @Inject
    lateinit var coroutineContextProvider: CoroutineContextProvider

    @Inject
    lateinit var storeRepository: StoreRepository

    @Inject
    lateinit var actionPerformer: ActionPerformer

    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    @Inject
    lateinit var udfPopUpLayoutManager: RevampedUDFPopUpLayoutManager

    lateinit var binding: MotionHomeBinding

    /**
     * Built on first access and reused; storeComponent returns this same instance.
     */
    val daggerStoreCategoryRevampComponent: StoreComponent by lazy {
        DaggerStoreCategoryComponent.builder().storeComponent(ChatApplication.getStoreComponent())
            .build()
    }

    /**
     * Read from viewModel on every access, so callers always see the current model rather than a
     * snapshot.
     */
    private val categoryViewModel: StoreCategoryRevampModel
        get() = viewModel.model

    /**
     * The cast is unchecked and non-null, so this screen must be opened through startActivity or
     * startActivityWithResult; a missing or differently typed "CATEGORY_SCREEN_DATA" extra throws
     * on first access.
     */
    private val screenDataStore: StoreCategoryScreenData by lazy { intent.extras?.get("CATEGORY_SCREEN_DATA") as StoreCategoryScreenData }

    private var comboBottomsheetLayoutBinding: ComboBottomSheetBinding? = null

    private val maxCartItemPopupDialog: PopupDialog by lazy {
        PopupDialog()
    }

    val popupDialog: PopupDialog by lazy {
        PopupDialog()
    }

    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable by lazy {
        io.reactivex.disposables.CompositeDisposable()
    }

    /**
     * Kept apart from compositeDisposable so disposeTooltip can act on it alone.
     */
    private val tooltipCompositeDisposable: io.reactivex.disposables.CompositeDisposable by lazy {
        io.reactivex.disposables.CompositeDisposable()
    }

    private val renderer: StoreCategoryRevampViewRenderer by lazy {
        StoreCategoryRevampViewRenderer(this)
    }

    /**
     * Maps vegEnabled true to "VEG", and false to "NON_VEG".
     */
    private val foodType: String
        get() = if (categoryViewModel.vegEnabled) "VEG" else "NON_VEG"

    val storeComponent: StoreComponent
        get() = daggerStoreCategoryRevampComponent

    override lateinit var source: String

    private var udfInitialized = false

    override fun init(): Init<StoreCategoryRevampModel, StoreCategoryRevampEffect> {
        return StoreCategoryRevampInitLogic
    }

    override fun parseExtras() {
    }

    override fun update(): Update<StoreCategoryRevampModel, StoreCategoryRevampEvent, StoreCategoryRevampEffect> {
        return StoreCategoryRevampLogic(ConfigPreferences)
    }

    override fun setup() {
    }

    private var udfData: UDFDiscount? = null

    override fun showComboBottomSheet(productItem: ProductItem) {

    }

    override fun dismissComboBottomSheet() {
        comboBottomsheetLayoutBinding?.root?.dismissBottomSheet()
    }

    /**
     * Requires binding to be set first, since the lateinit property throws otherwise. The observer
     * is registered even when there is no discount, but udfInitialized and udfData change only
     * when udfDiscount is non-null.
     */
    private fun initUDF() {
        observerUdfViewVisibilityChanged()
        screenDataStore.udfDiscount?.let {
            udfInitialized = true
            udfData = it
            udfPopUpLayoutManager.init(
                binding.contentStub,
                it,
                categoryViewModel.screenData.dzid,
                this,
                this,
                this
            )
        }
    }

    private fun disposeTooltip() {
        tooltipCompositeDisposable.clear()
    }

    /**
     * getCurrentPageId returns this value through getPageId.
     */
    private var pageId: String = "sp_category_page_load"
    override fun getPageId(): String = pageId

    override fun getCurrentPageId(): String {
        return getPageId()
    }

    private fun readBundle() {
        // source is lateinit; reading it before this runs throws.
        source = screenDataStore.source
    }


    private fun refreshScreen() {
        retryNetworkCall()
    }

    private fun resetDzidToFragment() {
        val bottomPricingFragment =
            supportFragmentManager.findFragmentById(R.id.store_menu_bottom_pricing_fragment)
        if (bottomPricingFragment is BottomPricingFragment) {
            // Only applied when the fragment in that container is a BottomPricingFragment;
            // otherwise nothing is reset.
            bottomPricingFragment.setStoreDzid("unknown")
        }
    }

    private fun subscribeToEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    private fun unSubscribeToAppEvents() {
        AppSubscription.unregister(this)
    }

    /**
     * Removes the same instance that subscribeToEvent registered.
     */
    private fun unSubscribeToEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)

    }

    @aj.m_2(threadMode = ThreadMode.MAIN)
    fun onContinueEvent() {
    }


    override fun getCurrentAddress(): Addresses? {
        return screenDataStore.taskSession.selectedAddress
    }

    override val pageName: String get() {
        return TAG
    }

    override val lifeCycle: Lifecycle get() {
        return lifecycle
    }


    companion object {
        private val TAG = StoreCategoryRevampActivity::class.java.simpleName

        @JvmStatic
        fun startActivity(context: Context, screenDataStore: StoreCategoryScreenData) {
            val application: Application =
                ChatApplication.getInstance()
            // Both launch paths call this before the activity starts; keep the two companion
            // functions in step.
            CalteriaUtils.deleteAllProducts(application)
            val intent = Intent(context, StoreCategoryRevampActivity::class.java)
            val bundle = Bundle()
            // The key must match the one read by screenDataStore.
            intent.putExtra("CATEGORY_SCREEN_DATA", screenDataStore)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityWithResult(context: Activity, requestCode: Int, screenDataStore: StoreCategoryScreenData) {
            val application: Application =
                ChatApplication.getInstance()
            CalteriaUtils.deleteAllProducts(application)
            val intent = Intent(context, StoreCategoryRevampActivity::class.java)
            val bundle = Bundle()
            intent.putExtra("CATEGORY_SCREEN_DATA", screenDataStore)
            intent.putExtras(bundle)
            androidx.core.app.ActivityCompat.startActivityForResult(context, intent, requestCode, null)
        }

    }

}
