package `in`.calteria.store.viewModel.storecategoryrevamp

import com.calteria.user.R
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.product2.CartItemsRepo
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.utils.AnalyticsUtils.CartBottomSheetAnalyticsData
import com.calteria.utils.UserSession
import com.jakewharton.rxbinding3.view.clicks
import com.spotify.mobius.functions.Consumer
import app.ui.binding.MotionHomeBinding
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.base.ApiException
import `in`.calteria.defer.AppSubscription
import `in`.calteria.defer.LoginEvent
import `in`.calteria.defer.subscribe
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.fragment.TabItemRevamped
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import listing.IUseBottomPricingFragment
import logging.CrashlyticsLogger
import retrofit2.HttpException
import swipe.SwipeDirection
import validation.ServerErrorValidator
import widget.AnalyticsLogger
import widget.WidgetCallback

class StoreCategoryRevampActivity : BaseMobiusVVMActivity<StoreCategoryRevampModel, StoreCategoryRevampEvent, StoreCategoryRevampEffect, Any>(), AnalyticsLogger,
    StoreCategoryRevampView, StoreCategoryRevampNavigator,
    WidgetCallback, UDFEvents, AnalyticsInterface, IUseBottomPricingFragment, DismissCartLimitReachedTooltip {

    private lateinit var errorViewHolder: ContextualErrorViewHolder
    private lateinit var presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo

    companion object {
        private val TAG = StoreCategoryRevampActivity::class.java.simpleName
        private var SHOW_CATEGORY_REVAMP_TAB_LAYOUT_HINT = true
    }

    lateinit var binding: MotionHomeBinding

    @Inject
    lateinit var udfPopUpLayoutManager: RevampedUDFPopUpLayoutManager

    private var udfInitialized: Boolean = false
    private val prefs = UserSession.getInstance()
    private var refreshPage: Boolean = false
    private val errorLoggingConstants: ErrorLoggingConstants = ErrorLoggingConstants()
    private var tabItems: List<TabItemRevamped> = emptyList()

    private fun setupStoreSearchBarDisposable(): Disposable {
        return binding.ivSearchIcon
            .clicks()
            .subscribe {
                postEvent(getSearchClickEvent())
            }
    }

    // Reuses the sub-category fragment if it is already attached, otherwise creates a new one.
    private fun showSubCategoryFragment(
        activity: StoreCategoryRevampActivity,
        showBackBtn: Boolean,
    ) {
        // The same tag is used for lookup, replace and back-stack name, so an attached instance is
        // found again and reused; change all three together.
        val alreadyExist = activity.supportFragmentManager.findFragmentByTag("StoreSubCategoryFragment")
        val subCategoryFragment = alreadyExist ?: StoreSubCategoryFragment.getNewInstance(
            StoreSubCategoryFragmentScreenData(showBackBtn, activity.source, activity.pageId, activity.categoryViewModel.storeScreenContext)
        )
        activity.supportFragmentManager
            .p()
            .u(
                R.id.frame_container,
                subCategoryFragment,
                "StoreSubCategoryFragment"
            )
            .addToBackStack("StoreSubCategoryFragment")
            .i()
    }

    private fun showErrorSheet(
        serverError: ServerErrorResponse.ServerError?,
        button: ActionButton
    ) {
        // Callers pass only an error ServerErrorValidator accepted; a null here throws. A missing
        // type is logged as "SystemError".
        errorViewHolder = ErrorHandler.showContextualError(
            findViewById(android.R.id.content), R.id.constraint_layout, R.id.shimmer_layout, serverError!!, button, null,
            analyticsData = getAnalyticsExtra(
                serverError.type
                    ?: "SystemError",
                ErrorPresentationType.FULLSCREEN.toString(),
                pageId,
                serverError.title,
                serverError.toString(),
                errorLoggingConstants.storeCategoryApi
            )
        )
        errorViewHolder.showError()
    }

    private fun showNetworkError(error: Throwable?) {
        when (error) {
            is HttpException -> {
                val serverError = ErrorHandler.tryParse(error)?.error
                // An HTTP error whose body does not parse into a valid server error falls back to
                // the generic unknown-error screen.
                if (ServerErrorValidator.isValidError(serverError)) {
                    this.showErrorSheet(
                        serverError,
                        getActionButton(serverError)
                    )

                } else {
                    showUnknownError(error)
                }

            }
            is ApiException -> {
                ErrorHandler.tryParse(error).apply {
                    if (ServerErrorValidator.isValidError(this))
                        showErrorSheet(this, this@StoreCategoryRevampActivity.getActionButton(this))
                }

            }
            else -> showUnknownError(error)
        }
    }

    private fun showUnknownError(error: Throwable?) {
        // The retry lambda reruns the network call from the error screen; a null error or message
        // is logged as "error_message_not_found".
        errorViewHolder = ErrorHandler.showUnknownContextualError(
            findViewById<ViewGroup>(android.R.id.content),
            R.id.constraint_layout,
            R.id.shimmer_layout,
            analyticsData = getAnalyticsExtra(
                "SystemError",
                ErrorPresentationType.FULLSCREEN.toString(),
                pageId, details = error?.message ?: "error_message_not_found",
                api =
                errorLoggingConstants.storeCategoryApi
            ),
        ) { retryNetworkCall() }
        errorViewHolder.showError()
    }

    private fun subscribeToAppEvents() {
        // A login only marks the page for refresh here. Observing on the main thread keeps the
        // flag written from the UI thread.
        AppSubscription.eventsSubject.ofType(LoginEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                refreshPage = true
                CrashlyticsLogger.verboseTagged(TAG, "login event on Subscribe ")
            }.subscribe(this)
    }


    private fun updateTabItems(
        tabItems: List<TabItemRevamped>,
        previousMenuPosition: Int,
        subCategories: List<HomeScreenWidget>?
    ) {
        // Stored before the size check below so it tests the new list; with zero or one tab the
        // tab layout is hidden.
        this.tabItems = tabItems

        setupPager(previousMenuPosition, subCategories)
        if (this.tabItems.size > 1) {
            setCustomTabView(previousMenuPosition)
        } else {
            binding.tlSubCategory.setVisibility(false)
        }
        // The hint plays while the stored count is 0, 1 or 2 and the flag is still true. The flag
        // lives in the companion, so it is shared by every instance in the process.
        if (prefs.showStoreCategoryRevampTablayoutHintCount < 3 && SHOW_CATEGORY_REVAMP_TAB_LAYOUT_HINT) {
            applyTabAnimation(previousMenuPosition)
            postEvent(SubCategoryTabAnimationDoneEvent(true))
        }
    }

    override fun dismissCategoryDropDown() {
        // Re-allows paging in every direction and brings the page back to its non-dropdown state
        // before refetching with the current selection.
        binding.vpSubCategory.setBlockedOrUnblockedSwipeDirection(SwipeDirection.ALL)
        hideStoreCategoryWidgets()
        binding.flContainer.setVisibility(false)
        binding.bottomPricingFragmentLayout.setVisibility(true)
        // The UDF popup is restored only if its manager still reports it as showing, so a
        // dismissed popup stays hidden.
        if (udfPopUpLayoutManager.isShowing){
            binding.udfPopUpLayoutStoreCategoryRevamp.udfConstraintLayout.setVisibility(true)
        }
        // Guarded so nothing runs on an empty back stack.
        if (supportFragmentManager.backStackEntryCount != 0) {
            supportFragmentManager.f1()
        }
        setSource(pageId)
        postEvent(
            FetchOrRetryRevampCategoryPageEvent(
                categoryViewModel.dzId(),
                categoryViewModel.currentSelectedCategory,
                categoryViewModel.revampCategoryPageRequest
            )
        )
    }

    override fun dismissTooltip() {
        AnimationUtils.loadAnimation(
            this,
            R.anim.tutorial_anim_fade_out_animation
        ).apply {
            interpolator = EasingInterpolator(Ease.EASE_OUT_EXPO)
            // Matches the 450 ms dismiss delay below, so the dialog is removed just as the fade
            // ends; change both values together.
            duration = 450L
            maxCartItemPopupDialog.performGivenAnimation(this)
        }
        maxCartItemPopupDialog.dismissAfterDelay(450L)
    }

    override fun effectHandler(consumer: Consumer<Any>) =
        StoreCategoryRevampEffectHandler.createEffectHandler(
            storeRepository, this, globalCartDatabaseWrapper,
            CartItemsRepo(CalteriaRoomDatabase.getInstance(this)), DefaultSchedulersProvider,
            CoroutineScope(Dispatchers.IO)
        )

    /**
     * Threshold, area and city stay null until the category response and the address are loaded.
     */
    override fun getCartAnalyticsData() = CartBottomSheetAnalyticsData(
        pageId,
        source,
        viewModel.storeCategoryResponse?.udfOfferInfo?.thresholdAmount,
        currentAddress?.areaId, currentAddress?.cityId, getAnalyticsData()
    )

    override fun hideError() {
        // errorViewHolder is assigned only once an error has been shown; without this check the
        // first call would throw on the uninitialized lateinit.
        if (::errorViewHolder.isInitialized) {
            errorViewHolder.showContent()
        }
        binding.sflCategory.setVisibility(false)
        binding.errorContainerCategory.errorContextual.setVisibility(false)
        binding.ivSearchIcon.setVisibility(true)
    }

    override fun hideLoading() {
        binding.sflCategory.stopShimmer()
        binding.sflCategory.setVisibility(false)
    }

    override fun hideStoreCategoryWidgets() {
        arrayOf(
            binding.subCategoryV3FragmentContainer,
            binding.viewSeparatorV3,
            binding.ivSearchIcon,
            binding.ivCategory,
            binding.tvCategoryTitle,
            binding.tvStoreName,
            binding.viewSeparator,
            binding.tlSubCategory,
            binding.vpSubCategory
        ).forEach { it.setVisibility(false) }
    }

    override fun initSnackbar(presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo) {
        this.presenterRevampSnackBarInfo = presenterRevampSnackBarInfo
        // Posting defers the callback to the view's message queue, after the current layout pass
        // has run.
        binding.bottomPricingFragmentLayout.post {
            onSnackbarPosted(this)
        }
        binding.revampSnackbarLayout.initUdfSnackbar(
            this,
            presenterRevampSnackBarInfo,
            globalCartDatabaseWrapper,
            this
        )
    }

    override fun initUDF(udfDiscount: UDFDiscount) {
        // The popup is set up once per flag state, so repeated UDF updates do not re-init the
        // layout.
        if (!udfInitialized)
            udfPopUpLayoutManager.init(
                binding.udfPopUpLayoutStoreCategoryRevamp,
                udfDiscount,
                categoryViewModel.screenData.dzid,
                this,
                this,
                this
            )
    }

}
