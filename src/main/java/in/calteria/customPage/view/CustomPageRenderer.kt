/*
 * Drives a CustomPageView from a CustomPageModel by branching on its network call state, and
 * ignores any other state. Each of the loading, success and failure paths shows or hides the
 * loading indicator, error, header, container and widget views. Success and failure then reset the
 * view's network state to idle. Page 0 hides the whole page while loading or failing, later pages
 * keep their widgets on screen, and on success only page 1 reveals the container and header.
 */
package `in`.calteria.customPage.view

import `in`.calteria.customPage.mobius.CustomPageModel
import `in`.calteria.home.http.NetworkCallState
import timber.log.Timber

class CustomPageRenderer(val view: CustomPageView) {
  fun render(model: CustomPageModel) {
    when {
      model.networkCallState == NetworkCallState.IN_FLIGHT -> {
        renderLoading(model)
      }
      model.networkCallState == NetworkCallState.SUCCEEDED -> {
        renderSuccess(model)
      }
      model.networkCallState == NetworkCallState.FAILED -> {
        renderFailed(model)
      }
      else -> {

      }
    }
  }

  private fun renderFailed(model: CustomPageModel) {
    view.hideLoading()
    // A failure on page 0 has no content to keep, so it gets the error with a true flag. A later
    // page keeps its widgets and shows the error with false.
    if (model.pageNumber == 0) {
      view.hideContainerView()
      view.hideHeader()
      view.hideWidgets()
      view.showError(model.errorRes, true)
    } else {
      if (model.widgets.isNullOrEmpty().not())
        view.showWidgets(model.widgets, false)
      view.showError(model.errorRes, false)
    }
    view.setNetworkStateIdle()
  }

  private fun renderLoading(model: CustomPageModel) {
    view.hideError()
    if (model.pageNumber == 0) {
      view.hideContainerView()
      view.hideWidgets()
      view.hideHeader()
    } else {
      if (model.widgets.isNullOrEmpty().not())
        view.showWidgets(model.widgets, false)
    }
    // The flag is true only for page 0: page 0 passes true and page 2 passes false.
    view.showLoading(model.pageNumber == 0)
  }

  private fun renderSuccess(model: CustomPageModel) {
    view.hideLoading()
    view.hideError()
    if (model.pageNumber == 1) {
      view.showContainerView()
      view.showHeader(model.headerMedia)
    }
    if (model.widgets.isNullOrEmpty().not()) {
      // The second argument is true only for page 1, so pages 2 and beyond pass false.
      view.showWidgets(model.widgets, model.pageNumber == 1)
    } else {
      if (model.pageNumber == 1) view.hideWidgets()
      Timber.e("CustomPageActivity" + "Widgets were null in custom page API")
    }
    view.setNetworkStateIdle()
  }
}
