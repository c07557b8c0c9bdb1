/*
 * Returns the owning HomepageFragment's current HomeModel each time it is invoked; getViewModel's
 * declared Parcelable result is cast, so any value that is not a HomeModel makes invoke throw.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.homepage.components.state.HomeModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

private class HomeModelSupplierTwo(owner: Any) : FunctionReferenceImpl(0, owner, HomepageFragment::class.java, "getViewModel", "getViewModel()Landroid/os/Parcelable;", 0), Function0<HomeModel> { override fun invoke(): HomeModel { return (receiver as HomepageFragment).getViewModel() as HomeModel } }
