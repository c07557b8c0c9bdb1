/*
 * Wraps a HomepageFragment as a no-argument function that returns its viewModel cast to HomeModel,
 * reading it anew per call.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.homepage.components.state.HomeModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InitSnackbarViewModelReference(me: Any?) :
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
   * Throws if the receiver passed in isn't a HomepageFragment or its viewModel isn't a HomeModel.
   */
  override fun invoke() =
      (receiver as HomepageFragment).viewModel as HomeModel
}
