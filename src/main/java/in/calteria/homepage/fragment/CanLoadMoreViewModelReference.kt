/*
 * Wraps a HomepageFragment as a no-argument function that reads its viewModel as a HomeModel on
 * each call.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.homepage.components.state.HomeModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CanLoadMoreViewModelReference(me: Any?) :
    FunctionReferenceImpl(
        0,
        me,
        HomepageFragment::class.java,
        "getViewModel",
        "getViewModel()Landroid/os/Parcelable;",
        0
    ),
    Function0<HomeModel> {
  /**
   * Both casts throw if the bound receiver isn't a HomepageFragment or the viewModel isn't a
   * HomeModel.
   */
  override fun invoke() =
      (receiver as HomepageFragment).viewModel as HomeModel
}
