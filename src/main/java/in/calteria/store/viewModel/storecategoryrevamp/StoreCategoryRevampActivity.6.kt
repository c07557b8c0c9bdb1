package `in`.calteria.store.viewModel.storecategoryrevamp

import com.calteria.user.R
import android.content.Context
import android.os.Vibrator
import android.view.animation.AnimationUtils
import com.calteria.activities.GlobalSearchActivity
import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.store.sku.SkuCartBottomSheet
import com.calteria.utils.Analytics
import cart.ClearCartData
import coroutines.CoroutineContextProvider
import utils.NullCheckUtils.Companion.isNotNull
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartBottomSheetError
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.data.CategoryFragmentScreenData
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.repo.StoreRepository
import `in`.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout
import `in`.calteria.store.revampSnackbar.uimodel.UIIconData
import `in`.calteria.store.revampSnackbar.uimodel.UISnackbarTextData
import `in`.calteria.store.storeCategoryV3.fragment.StoreCategoryV3Fragment
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampCategoryResponse
import io.reactivex.Completable
import app.haptics.vibrateCompat
import app.ui.binding.ComboBottomSheetBinding
import app.ui.binding.MotionHomeBinding
import app.feedback.action.ScreenAction
import logging.AppLogger
import androidx.fragment.app.FragmentTransaction
import listing.IUseBottomPricingFragment
import widget.AnalyticsLogger
import widget.WidgetCallback
import javax.inject.Inject
import java.util.concurrent.TimeUnit

/**
 * Store category screen built on the Mobius base activity. It renders either the V3 fragment or
 * the tabbed layout, depending on the response version.
 */
class StoreCategoryRevampActivity : BaseMobiusVVMActivity<StoreCategoryRevampModel, StoreCategoryRevampEvent, StoreCategoryRevampEffect, Any>(),
    AnalyticsLogger, StoreCategoryRevampView, StoreCategoryRevampNavigator, WidgetCallback,
    UDFEvents, AnalyticsInterface, IUseBottomPricingFragment, DismissCartLimitReachedTooltip {

    override lateinit var source: String
    override var pageId: String = "sp_category_page_load"
    lateinit var binding: MotionHomeBinding
    private var comboBottomsheetLayoutBinding: ComboBottomSheetBinding? = null
    private lateinit var vibratorService: Vibrator
    private var repeatLastCustomizationDialog: SkuCartBottomSheet? = null

    @Inject
    lateinit var storeRepository: StoreRepository

    @Inject
    lateinit var schedulersProvider: DefaultSchedulersProvider

    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    @Inject
    lateinit var coroutineContextProvider: CoroutineContextProvider

    @Inject
    lateinit var udfPopUpLayoutManager: RevampedUDFPopUpLayoutManager

    @Inject
    lateinit var actionPerformer: ActionPerformer

    override fun repeatLastCustomization(productItem: ProductItem, cartItem: CartItem, childListPosition: Int) {
        // The sheet is kept in repeatLastCustomizationDialog, and each call replaces the previous
        // reference.
        repeatLastCustomizationDialog = SkuCartBottomSheet(
            this,
            categoryViewModel.screenData.taskSession,
            cartItem,
            productItem,
            categoryViewModel.vegEnabled,
            source,
            pageId,
            SkuCartBottomSheet.CartUpdateListener(::postEvent),
            false,
            null,
            formAndFetchCartContextForCurrentStore = categoryViewModel.formAndFetchCartContextForCurrentStore(null)
        ).apply {
            show()
        }
    }

    override fun showCategoryDropDown(storeScreenData: StoreScreenContext, updateDzid: Boolean) {
        // The category container is shown and the pricing footer and UDF popup are hidden, so
        // nothing overlaps the dropdown.
        binding.flContainer.setVisibility(true)
        binding.bottomPricingFragmentLayout.setVisibility(false)
        binding.udfPopUpLayoutStoreCategoryRevamp.udfConstraintLayout.setVisibility(false)
        maxCartItemPopupDialog.dismiss()
        binding.ivSearchIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down))
        binding.closeIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up))
        // Opening the category popup waits 230 ms after the icon slide animations start; the timer
        // sits in compositeDisposable so it is dropped along with the other subscriptions instead
        // of firing later.
        compositeDisposable.add(Completable.timer(230, TimeUnit.MILLISECONDS, schedulersProvider.ui)
            .subscribe {
                openCategoryPopup(shouldUpdateDzid = updateDzid)
            }
        )
    }

    override fun setupViewBinding() {
        binding = MotionHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initialModel(): StoreCategoryRevampModel {
        return StoreCategoryRevampModel.initialModel(screenDataStore)
    }

    override fun render(model: StoreCategoryRevampModel) {
        renderer.render(model)
    }

    override fun showError(e: Throwable?) {
        AppLogger.e("${e?.printStackTrace()}")

        binding.ivSearchIcon.setVisibility(false)
        binding.sflCategory.stopShimmer()
        binding.sflCategory.setVisibility(false)
        binding.errorContainerCategory.errorContextual.setVisibility(true)
        showNetworkError(e)
    }

    override fun openSearchPage(globalSearchFragmentScreenData: GlobalSearchFragmentScreenData) {
        logCategorySearchBarClicked()
        GlobalSearchActivity.launch(this, globalSearchFragmentScreenData)
    }

    override fun showGlobalCartBottomSheet(cartType: CartType, pageId: String?, skuId: String?, skuAction: ScreenAction, resetAction: () -> Unit) {
        when (cartType) {
            // The cart type's value is passed on as dtlId for the message.
            CartType.PND, CartType.BUY, CartType.OTHERS ->
                showGlobalCartBottomSheet(cartType.value, pageId, skuId, skuAction, resetAction)
            // NONE and EMPTY show no sheet and never call resetAction.
            CartType.NONE, CartType.EMPTY -> return
        }
    }

    private fun showGlobalCartBottomSheet(dtlId: String?, storeEssential: String?, pageId: String?, e: ScreenAction, actionBack: () -> Unit) {
        val storeId = categoryViewModel.screenData.dzid
        val storeName = categoryViewModel.storeCategoryResponse?.storeInfo?.title
        Analytics.logCartAlertShown(pageId, storeId, "store", categoryViewModel.screenData.taskSession.globalTag, source, this.pageId)
        val message = GlobalCartBottomSheetError.getMessage(CartType.BUY.value, dtlId, storeEssential, storeName)
        val actionButtonAnalyticsData = ServerErrorResponse.ServerError(errCode = "CLEAR_CART",
            title = "Clear cart?", text = message, metaData = null)
        val analyticExtras = AnalyticsExtras(errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
            url = source, resolveActionText = message, errorMessage = actionButtonAnalyticsData.toString(),
            errorCode = "CLEAR_CART", errorTitle = "", subCategoryName = this.pageId)

        ErrorHandler.showBottomSheetError(
            this, actionButtonAnalyticsData,
            ActionButton("Clear cart", {
                logCartAlertClickedEvent("Clear")
                postEvent(ClearCartData(e))
            }),
            ActionButton("Cancel", {
                logCartAlertClickedEvent("Cancel")
                actionBack()
            }),
            R.drawable.ic_deletable_store_cart, showCloseIcon = true, extras = analyticExtras,
            onDimissListener = { actionBack() }
        )

    }

    override fun showStoreCategoryWidgets(response: RevampCategoryResponse?) {
        // Widgets are rebuilt only while the view model marks the category as changed; any other
        // render leaves the current screen untouched.
        if (!categoryViewModel.isCategoryChanged)
            return
        // Only version 2 takes the V3 fragment path; a null or any other version falls through to
        // the original tab layout below.
        if (isNotNull(response?.version) && response != null && response.version == 2) {
            setVisibilityForCategoryV3SuccessResponse()
            // The motion layout stays locked while the V3 fragment is shown and is unlocked again
            // on the other path, so both branches must keep setting it.
            binding.motionLayout.setInteractionEnabled(false)
            val transaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
            StoreCategoryV3Fragment.newInstance(
                CategoryFragmentScreenData(
                    screenDataStore.dzid,
                    categoryViewModel.currentSelectedCategory,
                    screenDataStore.taskSession,
                    categoryViewModel.storeCategoryResponse?.context ?: screenDataStore.screenContext,
                    source = source,
                    isAgeVerificationShown = false,
                    shouldShowWarningSheet = false,
                    subCategory = screenDataStore.subCategory ?: "",
                    preferVeg = 1,
                    dontRetryWarningSheet = false,
                    labelId = categoryViewModel.categoryType,
                    categoryIdSource = pageId,
                    widgets = getFooterWidget(
                        response.storeInfo?.widgets,
                        true
                    ),
                    analyticsEventMeta = screenDataStore.analyticsEventMeta,
                    subcategoryInfo = response.subcategoryInfo
                )
            ).also {
                // Replacing by container id swaps out whatever fragment the footer held before, so
                // repeated category changes never stack fragments.
                transaction.replace(binding.footerContainer.id, it, "StoreCategoryV3Fragment")
            }.also { transaction.commit() }
            attachListener()

            logPageLoadAnalyticsForV3(response)
            setClickListener(response)
            // Posting shouldUpdateCategory = false follows the fragment commit; while
            // isCategoryChanged is false, the early return above skips rebuilding. The other path
            // does not post this event.
            postEvent(event = CategoryChangedEvent(shouldUpdateCategory = false))
            return
        }

        binding.motionLayout.setInteractionEnabled(true)
        setVisibilityForSuccessResponse()
        logPageLoadAnalytics(response)
        setClickListener(response)
        setTooltip()
        setDefaultSelectedTab(response)
    }

    override fun showLoading() {
        binding.sflCategory.setVisibility(true)
        binding.sflCategory.startShimmer()
    }

    override fun showMaxCartToolTip(
        text: String,
        textColor: String,
        textIconResource: Int,
        bgColor: String?,
        borderColor: String?,
        resetAction: () -> Unit
    ) {
        // The caller's reset runs first, on every call, before any vibration or popup.
        resetAction()
        // The vibrator is looked up once and reused on later calls.
        if (!::vibratorService.isInitialized) {
            vibratorService = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        vibrateCompat(vibratorService)
        // While the combo bottom sheet is open, the popup goes inside that sheet. If its binding
        // is null, nothing is shown, but the device has already vibrated.
        if (categoryViewModel.comboBottomSheetShown) {
            comboBottomsheetLayoutBinding?.run {
                udfPopUpLayoutManager.init(
                    udfPopUpLayoutCombo,
                    text,
                    textColor,
                    bgColor,
                    borderColor,
                    this@StoreCategoryRevampActivity
                )
            }
        } else {
            // The revamped snackbar needs both the feature flag and snackbar info in the loaded
            // response; otherwise the UDF popup layout is used.
            if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled") &&
                isNotNull(viewModel.storeCategoryResponse?.revampSnackBarInfo)) {
                binding.snackbar.initGenericSnackbar(
                    context = this,
                    textData = UISnackbarTextData(
                        textColor = textColor.parseColorSafe("#FFFFFF"),
                        text = text,
                        iconColor = bgColor.parseColorSafe("#EF702E")),
                    iconData = UIIconData(
                        icon = R.drawable.snackbar_cross_circle_icon,
                        iconColor = borderColor),
                    type = RevampedSnackbarLayout.SnackbarType.MAX_ITEMS
                )
            } else {
                udfPopUpLayoutManager.init(
                    binding.udfPopUpLayoutStoreCategoryRevamp,
                    text,
                    textColor,
                    bgColor,
                    borderColor,
                    this
                )
            }
        }
    }
}
