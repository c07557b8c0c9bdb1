/*
 * Keeps the last rendered model in lastModel and compares each new one with it field by field
 * before calling HomeView or RefactoredHomeView. render handles the network call state first and
 * passes SUCCEEDED to renderLoaded. It then updates the location, the cart icon, the header
 * expansion and the FAB popup in every state. Most fields compare with equals, but the widget
 * lists compare by reference.
 */
package `in`.calteria.homepage.components.view

import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.homepage.components.state.HomeModel

/**
 * Turns each home model into calls on the views. Only the parts that differ from the last rendered
 * model are drawn again, so a model that changes one flag does not reload the widget lists or
 * reopen sheets.
 */
class HomeViewRenderer(
    private val homeView: HomeView,
    private val refactoredHomeView: RefactoredHomeView,
    private val homeViewCallback: HomeViewCallback
) {

    /**
     * Null before the first render, so every previous?.x comparison differs from any non-null
     * value, and the first model draws each part that is set.
     */
    private var lastModel: HomeModel? = null

    fun render(model: HomeModel) {
        val previous = lastModel
        lastModel = model
        // Also true on the first render.
        val stateChanged = previous?.networkCallState != model.networkCallState

        when (model.networkCallState) {
            // Later pages load without the full-screen loader, and a repeated IN_FLIGHT model
            // doesn't restart it.
            NetworkCallState.IN_FLIGHT -> if (stateChanged && model.pageNumber == 1) {
                refactoredHomeView.setLoadingHeaderTheme()
                homeView.showLoading(true)
            }
            NetworkCallState.SUCCEEDED -> renderLoaded(previous, model, stateChanged)
            // A model that stays FAILED but carries a different error still redraws the error.
            NetworkCallState.FAILED -> if (stateChanged || previous?.apiError != model.apiError) {
                homeView.hideLoading()
                homeView.showError(model.apiError, model.errorData, model.pageNumber == 1)
            }
            NetworkCallState.IDLE -> Unit
        }

        if (previous?.currentPickup != model.currentPickup || previous?.tooltip != model.tooltip) {
            homeView.updateLocationInView(model.currentPickup, model.tooltip)
        }
        if (previous?.globalCartExists != model.globalCartExists) {
            // The icon animates only when the cart changes on a page that is already drawn.
            homeView.updateCartIconView(previous != null, model.globalCartExists)
        }
        // Only the change to false draws anything; becoming true calls nothing here.
        if (previous?.isHeaderAnimated != model.isHeaderAnimated && !model.isHeaderAnimated) {
            homeView.expandHeaderView()
        }
        val quickCategories = model.quickCategoryData
        // Opens only on the change into visible; a null previous model counts as not visible.
        if (model.isQCAPopUpVisible && previous?.isQCAPopUpVisible != true && quickCategories != null) {
            homeView.showFABPopup(quickCategories)
        }
    }

    private fun renderLoaded(previous: HomeModel?, model: HomeModel, stateChanged: Boolean) {
        if (stateChanged) {
            homeView.hideLoading()
            refactoredHomeView.hideError()
        }
        // && binds tighter than ||, so either new header data or page 1 newly succeeding re-themes
        // the header.
        if (previous?.headerData != model.headerData || stateChanged && model.pageNumber == 1) {
            refactoredHomeView.setHeaderTheme(model.headerData)
            refactoredHomeView.setStatusBar()
        }
        // Identity check: a model copy that shares the same list skips the redraw, while a new but
        // equal list redraws; a null or empty list hides the section.
        if (previous?.widgets !== model.widgets) {
            val widgets = model.widgets
            if (widgets.isNullOrEmpty()) {
                refactoredHomeView.hideWidgets()
            } else {
                homeView.showWidgets(widgets, model.pageNumber == 1, null)
            }
        }
        if (previous?.stickyWidgets !== model.stickyWidgets) {
            val stickyWidgets = model.stickyWidgets
            if (stickyWidgets.isNullOrEmpty()) {
                refactoredHomeView.hideStickyWidgets()
            } else {
                homeView.showStickyWidgets(stickyWidgets)
            }
        }
        // showSearchBar reports ToolbarThemeApplied, so the bar is drawn once per themed page.
        if (!model.toolbarThemingDone) {
            // A null flag counts as show.
            if (model.showSearchBar == false) {
                homeView.hideSearchBar()
            } else {
                homeView.showSearchBar(model.searchContext?.placeholder)
            }
        }
        // A null position leaves the current scroll listener in place.
        model.fabPosition?.let {
            if (previous?.fabPosition != it) refactoredHomeView.setFabScrollListener(it)
        }
        val spyScroll = model.spyScrollModel
        if (previous?.spyScrollModel != spyScroll) {
            val spyScrollData = spyScroll?.spyScrollData
            // When data is present but needToShowSpyScroll is not true, neither branch runs and
            // the spy scroll stays as it was.
            if (spyScroll?.needToShowSpyScroll == true && spyScrollData != null) {
                refactoredHomeView.showSpyScroll(spyScrollData, model.response?.eventMeta)
            } else if (spyScrollData == null) {
                refactoredHomeView.hideSpyScroll()
            }
        }
        val ftueData = model.ftueData
        if (ftueData != null && model.showingFtue && previous?.ftueData != ftueData) {
            homeView.showFtue(ftueData)
        }
        // Only on the transition into SUCCEEDED.
        if (stateChanged && model.showNotificationPermissionBottomSheet()) {
            homeView.handleNotificationPermissionBottomSheet()
        }
        // No diff guard: checked on every successful render, like the snackbar below.
        if (model.showStaleCartBottomSheet()) {
            model.response?.cartInfoResponseData?.action?.let { homeView.showStaleCartBottomSheet(it) }
        }
        if (model.needToShowClearCartSnackBarOnHomePageLoad) {
            homeView.showStaleCartClearedSnackBarOnHomePageLoad()
        }
        if (previous?.isRevampSnackbarInitialized != model.isRevampSnackbarInitialized || previous?.globalCartExists != model.globalCartExists) {
            refactoredHomeView.updateGlobalCartView(model.globalCartExists)
        }
    }
}
