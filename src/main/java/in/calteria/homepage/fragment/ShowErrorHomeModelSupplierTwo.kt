/*
 * Each invoke reads the owning HomepageFragment's model anew and casts the declared Parcelable to
 * HomeModel, so the owner's model must be a HomeModel.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.homepage.components.state.HomeModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

private class ShowErrorHomeModelSupplierTwo(owner: Any) : FunctionReferenceImpl(0, owner, HomepageFragment::class.java, "getViewModel", "getViewModel()Landroid/os/Parcelable;", 0), Function0<HomeModel> { override fun invoke(): HomeModel { return (receiver as HomepageFragment).getViewModel() as HomeModel } }
