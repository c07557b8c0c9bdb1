/*
 * Each invoke reads HomepageFragment.getViewModel again instead of caching it, so callers see the
 * latest state; the Parcelable result must be a HomeModel or the cast fails.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.homepage.components.state.HomeModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

private class HomeModelSupplierFour(owner: Any) : FunctionReferenceImpl(0, owner, HomepageFragment::class.java, "getViewModel", "getViewModel()Landroid/os/Parcelable;", 0), Function0<HomeModel> { override fun invoke(): HomeModel { return (receiver as HomepageFragment).getViewModel() as HomeModel } }
